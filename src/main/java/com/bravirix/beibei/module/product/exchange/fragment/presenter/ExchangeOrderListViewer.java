package com.bravirix.beibei.module.product.exchange.fragment.presenter;

import com.bravirix.beibei.entity.ExchangeOrderDataBean;
import com.bravirix.beibei.framework.mvp.Viewer;

/**
 * Callbacks of one exchange order tab: a page of orders, the empty view, load-more states and a
 * confirmed receipt.
 */
public interface ExchangeOrderListViewer extends Viewer {

    /**
     * isMore true appends the page, false replaces the list.
     */
    void showOrderList(boolean isMore, ExchangeOrderDataBean exchangeOrderDataBean);

    void showEmptyView();

    void showLoadComplete();

    void showLoadEnd();

    void showLoadMoreFail();

    void refreshFinish();

    void getDrawOrderConfirmSuccess();
}
