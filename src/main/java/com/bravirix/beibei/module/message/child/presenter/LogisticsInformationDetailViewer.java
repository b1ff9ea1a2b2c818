/*
 * Callback contract that LogisticsInformationDetailPresenter uses to deliver a fetched express
 * record to its screen.
 */
package com.bravirix.beibei.module.message.child.presenter;

import com.bravirix.beibei.entity.LogisticsInformationDetailBean;
import com.bravirix.beibei.framework.mvp.Viewer;

public interface LogisticsInformationDetailViewer extends Viewer {
        void getExpressSuccess(LogisticsInformationDetailBean data);
}
