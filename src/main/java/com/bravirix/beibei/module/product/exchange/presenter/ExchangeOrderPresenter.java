package com.bravirix.beibei.module.product.exchange.presenter;

import com.bravirix.beibei.framework.mvp.BaseViewPresenter;

/**
 * Presenter of the exchange order tabs; the lists load in their own fragments.
 */
public class ExchangeOrderPresenter extends BaseViewPresenter<ExchangeOrderViewer> {

    public ExchangeOrderPresenter(ExchangeOrderViewer viewer) {
        super(viewer);
    }

    /**
     * Always reports an empty string to the viewer, as the about screen's presenter does.
     */
    public void getAppVersion() {
        // No request is made; the viewer is called at once, on the caller's thread.
        viewer.showVersionInfo("");
    }

    @Override
    public void willDestroy() {

    }
}
