/*
 * Declares the callbacks a lottery product detail screen implements; LotteryProductDetailPresenter
 * delivers its results through these on the Android main thread, after checking that the viewer is
 * non-null.
 */
package com.bravirix.beibei.module.lottery.presenter;

import com.bravirix.beibei.entity.CurrentUserWinBean;
import com.bravirix.beibei.entity.DrawGoodRecordSubListEntity;
import com.bravirix.beibei.entity.DrawProductDetailBean;
import com.bravirix.beibei.entity.DrawStatusEntity;
import com.bravirix.beibei.entity.DrawWinnerEntity;
import com.bravirix.beibei.entity.MineBaskInSingleBean;
import com.bravirix.beibei.entity.StartDrawEntity;
import com.bravirix.beibei.framework.mvp.Viewer;

import java.util.List;

/**
 * Implementations only receive data; none of these methods returns anything to the presenter.
 */
public interface LotteryProductDetailViewer extends Viewer {

    /**
     * Receives the bean from loadProductDetail exactly as the request produced it.
     */
    void showProductDetailView(DrawProductDetailBean drawProductDetailBean);

    /**
     * 抽奖记录
     *
     * @param periodDrawRecordListSubList
     */
    void showPeriodDrawRecordListView(List<DrawGoodRecordSubListEntity> periodDrawRecordListSubList);

    /**
     * 买家秀列表
     */
    void showShareListView(List<MineBaskInSingleBean> contentBeanList);

    /**
     * 获取开奖信息
     *
     * @param drawWinnerEntity
     */
    void showWinner(DrawWinnerEntity drawWinnerEntity);

    /**
     * 创建抽奖
     *
     * @param startDrawEntity
     */
    void startDrawSuccess(StartDrawEntity startDrawEntity);

    /**
     * 参与抽奖/再次参与
     *
     * @param startDrawEntity
     */
    void joinDrawSuccess(StartDrawEntity startDrawEntity);

    /**
     * 查询中奖抽奖记录
     */
    void checkDrawWinSuccess(CurrentUserWinBean currentUserWinBean);

    /**
     * 查询抽奖状态
     *
     * @param drawStatusEntity
     */
    void showDrawStatusView(DrawStatusEntity drawStatusEntity);
}
