/*
 * Presenter for the message screen that binds its MessageViewer and holds no logic of its own.
 */
package com.bravirix.beibei.module.message.presenter;

import com.bravirix.beibei.framework.mvp.BaseViewPresenter;

public class MessagePresenter extends BaseViewPresenter<MessageViewer> {
    public MessagePresenter(MessageViewer viewer){
        super(viewer);
    }


    @Override
    public void willDestroy() {

    }
}
