/*
 * Callbacks the detail presenter makes on the main thread: the fetched order bean, and a
 * successful receipt confirmation.
 */
package com.bravirix.beibei.module.product.exchange.detail.presenter;

import com.bravirix.beibei.entity.ExchangeOrderDetailBean;
import com.bravirix.beibei.framework.mvp.Viewer;

public interface ExchangeOrderDetailViewer extends Viewer {
    void getDraworderSuccess(ExchangeOrderDetailBean exchangeOrderDetailBean);
    void getDrawOrderConfirmSuccess();

}
