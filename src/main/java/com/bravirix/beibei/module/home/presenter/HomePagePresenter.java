/*
 * Presenter paired with HomePageViewer, whose constructor passes the viewer up to
 * BaseViewPresenter.
 */
package com.bravirix.beibei.module.home.presenter;

import com.bravirix.beibei.framework.mvp.BaseViewPresenter;

public class HomePagePresenter extends BaseViewPresenter<HomePageViewer> {
    public HomePagePresenter(HomePageViewer viewer) {
        super(viewer);
    }

    @Override
    public void willDestroy() {

    }

    public void preLoad() {
    }
}
