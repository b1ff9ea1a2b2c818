/*
 * Callbacks through which a product presenter passes list results and paging state to its screen.
 * ProductPresenter calls them on the main thread, after checking that a viewer is attached.
 */
package com.bravirix.beibei.module.product.index.presenter;

import com.bravirix.beibei.entity.BannersBean;
import com.bravirix.beibei.entity.ProductCategoryEntity;
import com.bravirix.beibei.entity.ProductDetailEntity;
import com.bravirix.beibei.framework.mvp.Viewer;

import java.util.List;

public interface ProductViewer extends Viewer {

    void showBanner(List<BannersBean> bannersBeans);

    void showProductCategory(List<ProductCategoryEntity> categories);

    void showProductList(List<ProductDetailEntity> productList, boolean isLoadMore);

    void showListEmptyView();

    void showLoadComplete();

    void showLoadEnd();

    void showLoadMoreFail();

    void refreshFinish();
}
