/*
 * Presenter for a system message screen that binds its SystemMessageViewer and holds no logic.
 */
package com.bravirix.beibei.module.message.child.presenter;

import com.bravirix.beibei.framework.mvp.BaseViewPresenter;

public class SystemMessagePresenter extends BaseViewPresenter<SystemMessageViewer> {
    public SystemMessagePresenter(SystemMessageViewer viewer){
        super(viewer);
    }

    @Override
    public void willDestroy() {

    }
}
