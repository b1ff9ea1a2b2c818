/*
 * Callbacks from LotteryJoinPresenter on the main thread: one list method per participation list,
 * each told whether its rows append to the shown list, plus shared empty, complete, end and fail
 * signals.
 */
package com.bravirix.beibei.module.lottery.presenter;

import com.bravirix.beibei.entity.DrawGoodRecordSubListEntity;
import com.bravirix.beibei.entity.DrawJoiningSubListEntity;
import com.bravirix.beibei.entity.DrawWinRecordListSubListEntity;
import com.bravirix.beibei.framework.mvp.Viewer;

import java.util.List;

public interface LotteryJoinViewer extends Viewer {
    void showDrawHistory(List<DrawGoodRecordSubListEntity> listData, boolean isLoadMoreData);
    void showJoiningRecord(List<DrawJoiningSubListEntity> listData, boolean isLoadMoreData);
    void showDrawWinRecord(List<DrawWinRecordListSubListEntity> listData,boolean isLoadMoreData);
    void showListEmptyView();

    void showLoadComplete();

    void showLoadEnd();

    /**
     * A next page failed to load; the load-more row offers to try again.
     */
    void showLoadMoreFail();
}
