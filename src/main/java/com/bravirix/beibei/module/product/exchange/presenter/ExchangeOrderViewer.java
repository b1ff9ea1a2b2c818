package com.bravirix.beibei.module.product.exchange.presenter;

import com.bravirix.beibei.framework.mvp.Viewer;

/**
 * Callback the exchange order presenter uses to hand version info to its screen.
 */
public interface ExchangeOrderViewer extends Viewer {

    /**
     * The presenter only ever passes an empty string here.
     */
    void showVersionInfo(String json);
}
