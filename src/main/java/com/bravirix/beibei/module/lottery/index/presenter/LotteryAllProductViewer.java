package com.bravirix.beibei.module.lottery.index.presenter;

import com.bravirix.beibei.entity.ProductCategoryEntity;
import com.bravirix.beibei.entity.ProductDetailEntity;
import com.bravirix.beibei.framework.mvp.Viewer;

import java.util.List;

/**
 * View side of LotteryAllProductPresenter; all callbacks arrive on the main thread.
 */
public interface LotteryAllProductViewer extends Viewer {
    void showProductCategory(List<ProductCategoryEntity> productCategory);
    /**
     * isLoadMoreData is true when the list is appended as a next page, false when it replaces the
     * list from page 1.
     */
    void showProductList(List<ProductDetailEntity> listData,boolean isLoadMoreData);

    void showListEmptyView();

    void showLoadComplete();

    void showLoadEnd();

    /**
     * A next page failed to load; the load-more row offers to try again.
     */
    void showLoadMoreFail();
}
