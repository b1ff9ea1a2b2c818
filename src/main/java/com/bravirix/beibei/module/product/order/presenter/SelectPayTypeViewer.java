/*
 * Callbacks for the pay-type screen: show pay channels for a discount URL, and receive fetched
 * payment info.
 */
package com.bravirix.beibei.module.product.order.presenter;

import com.bravirix.beibei.entity.PayInfoBean;
import com.bravirix.beibei.framework.mvp.Viewer;

public interface SelectPayTypeViewer extends Viewer {
    void showPayChannelView(String discountUrl);

    void getPayInfoSuccess(PayInfoBean payInfoBean);
}
