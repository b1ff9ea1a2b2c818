/*
 * Presenter for a lottery results screen that binds its LotteryResultsViewer and holds no logic of
 * its own.
 */
package com.bravirix.beibei.module.message.child.presenter;

import com.bravirix.beibei.framework.mvp.BaseViewPresenter;

public class LotteryResultsPresenter extends BaseViewPresenter<LotteryResultsViewer> {
    public LotteryResultsPresenter(LotteryResultsViewer viewer){
        super(viewer);
    }

    @Override
    public void willDestroy() {

    }
}
