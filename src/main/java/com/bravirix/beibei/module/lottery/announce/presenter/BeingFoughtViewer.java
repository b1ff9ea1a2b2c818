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
     * position is the row index given when the request was made.
     */
    void getPeriodDrawWinnerSuccess(DrawWinnerEntity bean, int position);

    void getDrawPeriodPublishLoadMoreSuccess(BeingFoughtCenterDataBean bean);
}
