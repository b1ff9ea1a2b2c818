/*
 * Presenter for a single push screen that binds its SinglePushViewer and holds no logic.
 */
package com.bravirix.beibei.module.message.child.presenter;

import com.bravirix.beibei.framework.mvp.BaseViewPresenter;

public class SinglePushPresenter extends BaseViewPresenter<SinglePushViewer> {
    public SinglePushPresenter(SinglePushViewer viewer){
        super(viewer);
    }

    @Override
    public void willDestroy() {

    }
}
