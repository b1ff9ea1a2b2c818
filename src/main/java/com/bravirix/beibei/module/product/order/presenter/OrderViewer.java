/*
 * Callbacks a presenter uses to drive an order list screen: refresh completion, paged results and
 * load-more states, empty states, and per-order cancel, remove and confirm-receipt results.
 */
package com.bravirix.beibei.module.product.order.presenter;

import com.bravirix.beibei.entity.MyOrderListSubEntity;
import com.bravirix.beibei.framework.mvp.Viewer;

import java.util.List;

public interface OrderViewer extends Viewer {

    void refreshFinish();

    void showOrderList(List<MyOrderListSubEntity> orderList,boolean isLoadMore);

    void showEmptyView();

    void showListEmptyView();

    void cancelSuccessful(String orderId);

    void removeAdapterItem(String orderId);

    void confirmReceiveSuccessful(String orderId);

    void showLoadComplete();

    void showLoadEnd();

    void showLoadMoreFail();
}
