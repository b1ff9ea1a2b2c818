/*
 * Drives the lottery index screen: banners, the won-message feed, the draws being published,
 * recommended goods and a draw's winner, each fetched by its own network call. Every call runs on
 * the io scheduler, returns on the Android main thread, is added to rxManager, and reports success
 * only while getViewer() is non-null. The presenter keeps no state between calls, and the
 * recommended list's page number comes from the caller. Failures change nothing on screen, except
 * for recommended goods, which reports them to the view with the request's searchType.
 */
package com.bravirix.beibei.module.lottery.index.presenter;

import com.bravirix.beibei.entity.BannersBean;
import com.bravirix.beibei.entity.BeingFoughtCenterBean;
import com.bravirix.beibei.entity.DrawWinnerEntity;
import com.bravirix.beibei.entity.LotteryMessageBean;
import com.bravirix.beibei.entity.ProductListContentBean;
import com.bravirix.beibei.framework.mvp.BaseViewPresenter;
import com.bravirix.beibei.services.Network;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class LotteryIndexPresenter extends BaseViewPresenter<LotteryIndexViewer> {

    public LotteryIndexPresenter(LotteryIndexViewer viewer) {
        super(viewer);
    }

    @Override
    public void willDestroy() {

    }

    //获取轮播图集合
    public void loadBanner(){
        // The result list goes to showBanner unchanged, and a failure leaves the banner as it was.
        rxManager.add(Network.getApi().getBanners("4")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<BannersBean>>() {
                    @Override
                    public void accept(List<BannersBean> beans) throws Exception {
                        if (getViewer() != null) {
                            getViewer().showBanner(beans);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                }));
    }

    //中奖列表
    public void getDrawWonMessage(){
        rxManager.add(Network.getApi().getDrawWonMessage(100)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<LotteryMessageBean>>() {
                    @Override
                    public void accept(List<LotteryMessageBean> beans) throws Exception {
                        if (getViewer() != null) {
                            getViewer().getDrawWonMessageSuccess(beans);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                }));
    }

    //正在揭晓
    public void getUpdateDrawPeriodPublish(){
        // Uses the same conversion as getDrawPeriodPublish. The two differ only in the second
        // request argument, 1 here and 9 there, and in which viewer callback gets the result.
        rxManager.add(Network.getApi().getDrawPeriodPublish(1,1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    // End times are computed only when a view is present to receive them.
                    if (getViewer() != null) {
                        List<BeingFoughtCenterBean> contentBeans = bean.getContent();
                        for(int i=0;i<contentBeans.size();i++){
                            // Turns the server's remaining time into a local end moment. The
                            // subtraction runs before the string concatenation, so appending "000"
                            // multiplies the difference by 1000: lottery time 1500 and current
                            // time 1450 give "50000", which is 50000 ms after now. Only the
                            // difference of the two server times is used, so the result holds even
                            // when the phone's clock differs from the server's.
                            contentBeans.get(i).setEndTime(
                                    Long.parseLong(contentBeans.get(i).getLotteryTime() - contentBeans.get(i).getCurrentTime() + "000")+ System.currentTimeMillis()
                            );
                        }
                        bean.setContent(contentBeans);
                        getViewer().getUpdateDrawPeriodPublishSuccess(bean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                }));
    }

    //联网刚显示的正在揭晓
    public void getDrawPeriodPublish(){
        rxManager.add(Network.getApi().getDrawPeriodPublish(1,9)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    if (getViewer() != null) {
                        List<BeingFoughtCenterBean> contentBeans = bean.getContent();
                        for(int i=0;i<contentBeans.size();i++){
                            // As in getUpdateDrawPeriodPublish, the "000" suffix turns the second
                            // difference into milliseconds before it is added to the local clock.
                            contentBeans.get(i).setEndTime(
                                    Long.parseLong(contentBeans.get(i).getLotteryTime() - contentBeans.get(i).getCurrentTime() + "000")+ System.currentTimeMillis()
                            );
                        }
                        bean.setContent(contentBeans);
                        getViewer().getDrawPeriodPublishSuccess(bean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                }));
    }

    //推荐商品列表；page为1时刷新，否则加载更多
    public void getDrawGoodsRecommend(final int page, int pageSize, final int searchType){
        rxManager.add(Network.getApi().getDrawGoodsRecommend(page,pageSize,searchType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ProductListContentBean>() {
                    @Override
                    public void accept(ProductListContentBean productListEntity) throws Exception {
                        if (getViewer() != null) {
                            // searchType goes back with the result so a view holding several
                            // recommended lists can route the data to the right one.
                            if (page == 1){
                                getViewer().getDrawGoodsRecommendSuccess(productListEntity,searchType);
                            } else {
                                getViewer().getDrawGoodsRecommendLoadMoreSuccess(productListEntity,searchType);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Any failure, page 1 included, is reported through the load-more fail
                        // callback with the request's searchType.
                        if (getViewer() != null) {
                            getViewer().getDrawGoodsRecommendLoadMoreFail(searchType);
                        }
                    }
                }));
    }
    //获取中奖详情
    public void getPeriodDrawWinner(final String periodId){
        // periodId is handed back with the winner so the view can match the result to the draw
        // that asked for it.
        rxManager.add(Network.getApi().getPeriodDrawWinner(periodId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<DrawWinnerEntity>() {
                    @Override
                    public void accept(DrawWinnerEntity entity) throws Exception {
                        if (getViewer() != null) {
                            getViewer().getPeriodDrawWinnerSuccess(entity,periodId);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                }));
    }
}
