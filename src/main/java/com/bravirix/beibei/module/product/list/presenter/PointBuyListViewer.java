/*
 * Callbacks PointBuyListPresenter makes on the main thread to show a page, the empty state and the
 * load-more states, and to end a refresh that failed.
 */
package com.bravirix.beibei.module.product.list.presenter;

import com.bravirix.beibei.entity.ProductDetailEntity;
import com.bravirix.beibei.framework.mvp.Viewer;

import java.util.List;

public interface PointBuyListViewer extends Viewer {

    void showProductList(List<ProductDetailEntity> productDetailEntityList, boolean isLoadMore);

    void showLoadComplete();

    void showLoadEnd();

    void showLoadMoreFail();

    /**
     * Called by the presenter only after a failed refresh.
     */
    void refreshFinish();

    void showListEmptyView();
}
