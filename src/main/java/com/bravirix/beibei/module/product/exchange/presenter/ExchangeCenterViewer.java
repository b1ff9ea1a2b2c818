package com.bravirix.beibei.module.product.exchange.presenter;

import com.bravirix.beibei.entity.AddressBean;
import com.bravirix.beibei.framework.mvp.Viewer;

/**
 * Callbacks of the exchange center: the default address (an empty id means none) and a finished
 * exchange.
 */
public interface ExchangeCenterViewer extends Viewer {

    /**
     * Not called when the request fails.
     */
    void getDefaultAddressSuccess(AddressBean addressBean);

    /**
     * Called only after the exchange succeeds; a failure brings no callback.
     */
    void getDrawExchangeSuccess();
}
