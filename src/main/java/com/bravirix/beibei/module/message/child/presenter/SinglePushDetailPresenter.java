/*
 * Presenter for a single push detail screen that binds its SinglePushDetailViewer and does no work
 * on destroy.
 */
package com.bravirix.beibei.module.message.child.presenter;

import com.bravirix.beibei.framework.mvp.BaseViewPresenter;

public class SinglePushDetailPresenter extends BaseViewPresenter<SinglePushDetailViewer> {
    public SinglePushDetailPresenter(SinglePushDetailViewer viewer){
        super(viewer);
    }

    @Override
    public void willDestroy() {

    }
}
