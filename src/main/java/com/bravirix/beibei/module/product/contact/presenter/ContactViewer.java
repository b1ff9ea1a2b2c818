package com.bravirix.beibei.module.product.contact.presenter;

import com.bravirix.beibei.framework.mvp.Viewer;

public interface ContactViewer extends Viewer {
    /**
     * Receives the display text built by the presenter; despite the parameter name it is not a
     * file path.
     */
    void showQrCodeAndId(String idPath);
}
