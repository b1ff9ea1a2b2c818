/*
 * Declares the callbacks through which IndexPresenter hands home-page results to the screen:
 * banners, zone and top-entry lists, recommended goods tagged by type, and featured pages with
 * their paging state.
 */
package com.bravirix.beibei.module.index.presenter;

import com.bravirix.beibei.entity.BannersBean;
import com.bravirix.beibei.entity.ProductListContentBean;
import com.bravirix.beibei.entity.RecommendListBean;
import com.bravirix.beibei.entity.ZoneListBean;
import com.bravirix.beibei.framework.mvp.Viewer;

import java.util.List;

public interface IndexViewer extends Viewer {

    void showBanner(List<BannersBean> entity);

    void getGoodsRecommendSuccess(String type, List<RecommendListBean> entity);

    void getGoodsRecommendFeaturedSuccess(ProductListContentBean productListContentBean, boolean isLoadMore);

    void getActivitiesSuccess(List<ZoneListBean> entity);

    void getTopCategorySuccess(List<ZoneListBean> entity);

    /**
     * Called only when a featured load-more fails.
     */
    void getGoodsRecommendFeaturedLoadMoreFail();

    void showLoadComplete();

    void showLoadEnd();
}
