package com.bravirix.beibei.module.product.contact.presenter;

import com.bravirix.beibei.framework.mvp.Viewer;

public interface ContactViewer extends Viewer {
    /**
     * Receives the display text built by the presenter.
     */
    void showQrCodeAndId(String wechatId);
}
