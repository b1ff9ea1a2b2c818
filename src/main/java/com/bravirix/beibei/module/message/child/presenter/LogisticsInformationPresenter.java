/*
 * Presenter for a logistics information screen that only binds its LogisticsInformationViewer and
 * does no work on destroy.
 */
package com.bravirix.beibei.module.message.child.presenter;

import com.bravirix.beibei.framework.mvp.BaseViewPresenter;

public class LogisticsInformationPresenter extends BaseViewPresenter<LogisticsInformationViewer> {
    public LogisticsInformationPresenter(LogisticsInformationViewer viewer){
        super(viewer);
    }

    @Override
    public void willDestroy() {

    }
}
