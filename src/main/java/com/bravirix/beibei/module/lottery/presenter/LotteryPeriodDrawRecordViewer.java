package com.bravirix.beibei.module.lottery.presenter;

import com.bravirix.beibei.entity.DrawGoodRecordSubListEntity;
import com.bravirix.beibei.framework.mvp.Viewer;

import java.util.List;

/**
 * View side of LotteryPeriodDrawRecordPresenter; all callbacks arrive on the main thread.
 */
public interface LotteryPeriodDrawRecordViewer extends Viewer {
    /**
     * isLoadMoreData true means the items should be appended.
     */
    void showPeriodDrawRecordList(List<DrawGoodRecordSubListEntity> listData, boolean isLoadMoreData);

    void showListEmptyView();

    void showLoadComplete();

    void showLoadEnd();

    /**
     * A next page failed to load; the load-more row offers to try again.
     */
    void showLoadMoreFail();
}
