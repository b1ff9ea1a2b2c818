/*
 * Callbacks the index presenter makes on the main thread after each request succeeds, plus one
 * failure callback for recommended goods. The int type passed back is the searchType of that
 * request.
 */
package com.bravirix.beibei.module.lottery.index.presenter;

import com.bravirix.beibei.entity.BannersBean;
import com.bravirix.beibei.entity.BeingFoughtCenterDataBean;
import com.bravirix.beibei.entity.DrawWinnerEntity;
import com.bravirix.beibei.entity.LotteryMessageBean;
import com.bravirix.beibei.entity.ProductListContentBean;
import com.bravirix.beibei.framework.mvp.Viewer;

import java.util.List;

public interface LotteryIndexViewer extends Viewer {
    void showBanner(List<BannersBean> bannersBeans);
    void getDrawWonMessageSuccess(List<LotteryMessageBean> lotteryMessageBeans);

    /**
     * Receives the response to getUpdateDrawPeriodPublish, with each item's end time already set
     * in local epoch milliseconds.
     */
    void getUpdateDrawPeriodPublishSuccess(BeingFoughtCenterDataBean beans);

    void getDrawPeriodPublishSuccess(BeingFoughtCenterDataBean beans);

    void getDrawGoodsRecommendSuccess(ProductListContentBean bean,int type);

    void getDrawGoodsRecommendLoadMoreSuccess(ProductListContentBean bean,int type);

    void getDrawGoodsRecommendLoadMoreFail(int type);

    void getPeriodDrawWinnerSuccess(DrawWinnerEntity entity,String periodId);

}
