package com.bravirix.beibei.module.lottery.announce.presenter;

import com.bravirix.beibei.entity.BeingFoughtCenterDataBean;
import com.bravirix.beibei.entity.DrawWinnerEntity;
import com.bravirix.beibei.framework.mvp.Viewer;

/**
 * Callbacks run on the main thread, and only while a viewer is attached.
 */
public interface BeingFoughtViewer extends Viewer {
    void getDrawPeriodPublishSuccess(BeingFoughtCenterDataBean bean);

    /**
     * periodId and position are the period and row index given when the request was made.
     */
    void getPeriodDrawWinnerSuccess(DrawWinnerEntity bean, String periodId, int position);

    void getDrawPeriodPublishLoadMoreSuccess(BeingFoughtCenterDataBean bean);

    /**
     * The page request failed, so the refresh it began ends.
     */
    void getDrawPeriodPublishFail();
}
