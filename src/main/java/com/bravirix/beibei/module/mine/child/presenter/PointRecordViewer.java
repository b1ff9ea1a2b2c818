/*
 * Receives the point record list from PointRecordPresenter, on the main thread, once the request
 * succeeds.
 */
package com.bravirix.beibei.module.mine.child.presenter;

import com.bravirix.beibei.entity.PointRecordBean;
import com.bravirix.beibei.framework.mvp.Viewer;

import java.util.List;

public interface PointRecordViewer extends Viewer {
    void getPersonalInfoFundShellSuccess(List<PointRecordBean> list);
}
