/*
 * Presenter for the about screen: getAppVersion answers at once by calling the viewer's
 * showVersionInfo, with no request made.
 */
package com.bravirix.beibei.module.about.presenter;

import com.bravirix.beibei.framework.mvp.BaseViewPresenter;

public class AboutPresenter extends BaseViewPresenter<AboutViewer> {


    public AboutPresenter(AboutViewer viewer) {
        super(viewer);
    }

    public void getAppVersion() {
        viewer.showVersionInfo("");
    }


    @Override
    public void willDestroy() {

    }


}
