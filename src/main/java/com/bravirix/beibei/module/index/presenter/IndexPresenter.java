/*
 * Fetches the home page's data: each request is subscribed on the io scheduler, its result is
 * delivered on Android's main thread and handed to the IndexViewer. Every subscription is added to
 * rxManager, and every result callback first checks getViewer() for null, so a result is dropped
 * when no viewer is returned. The zone list and the four top entries use the same getActivities
 * call, told apart by the argument "1" or "2" and sent to different viewer methods. Only the
 * featured list reports paging state and a load-more failure back.
 */
package com.bravirix.beibei.module.index.presenter;

import com.bravirix.beibei.framework.mvp.BaseViewPresenter;
import com.bravirix.beibei.services.Network;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class IndexPresenter extends BaseViewPresenter<IndexViewer> {

    public IndexPresenter(IndexViewer viewer) {
        super(viewer);
    }

    @Override
    public void willDestroy() {

    }

    /**
     * 首页轮播图
     */
    public void loadBanner() {
        rxManager.add(Network.getApi().getBanners("1")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bannersBeans -> {
                    if (getViewer() != null) {
                        getViewer().showBanner(bannersBeans);
                    }
                }, throwable -> {
                }));
    }

    /**
     * 专区列表
     */
    public void getActivities() {
        rxManager.add(Network.getApi().getActivities("1")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(zoneListBeans -> {
                    if (getViewer() != null) {
                        getViewer().getActivitiesSuccess(zoneListBeans);
                    }
                }, throwable -> {
                }));
    }

    /**
     * 顶部四个入口
     */
    public void getTopCategory() {
        rxManager.add(Network.getApi().getActivities("2")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(zoneListBeans -> {
                    if (getViewer() != null) {
                        getViewer().getTopCategorySuccess(zoneListBeans);
                    }
                }, throwable -> {
                }));
    }

    /**
     * 推荐商品：type 1、2 为两张卡片，7 为今日爆单
     */
    public void getGoodsRecommend(String type, String size) {
        // type is passed back with the result so the viewer can tell which recommendation section
        // the list fills.
        rxManager.add(Network.getApi().getGoodsRecommend(type, size)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(recommendListBeans -> {
                    if (getViewer() != null) {
                        getViewer().getGoodsRecommendSuccess(type, recommendListBeans);
                    }
                }, throwable -> {
                }));
    }

    /**
     * 精彩专区，isLoadMore 为 true 时追加到列表
     */
    public void getGoodsRecommendFeatured(int pageNum, int pageSize, boolean isLoadMore) {
        rxManager.add(Network.getApi().getGoodsRecommendFeatured(pageNum, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(productListContentBean -> {
                    if (getViewer() != null) {
                        getViewer().getGoodsRecommendFeaturedSuccess(productListContentBean, isLoadMore);
                        // A page shorter than pageSize is the last: with pageSize 10, 7 items give
                        // showLoadEnd and 10 give showLoadComplete, so a last page of exactly 10
                        // ends only after the next request returns fewer.
                        if (productListContentBean.getContent().size() < pageSize) {
                            getViewer().showLoadEnd();
                        } else {
                            getViewer().showLoadComplete();
                        }
                    }
                }, throwable -> {
                    // A failed first page sends nothing to the viewer; only a failed load-more is
                    // reported.
                    if (getViewer() != null && isLoadMore) {
                        getViewer().getGoodsRecommendFeaturedLoadMoreFail();
                    }
                }));
    }
}
