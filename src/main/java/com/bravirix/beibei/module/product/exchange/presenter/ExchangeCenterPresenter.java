/*
 * Two independent requests, each added to rxManager. getDefaultAddress hands the address bean to
 * the viewer and ignores failures. getDrawExchange posts the order id, exchange code and address
 * id as a body inside the loading dialog, and reports success to the viewer.
 */
package com.bravirix.beibei.module.product.exchange.presenter;

import com.bravirix.beibei.framework.mvp.BaseViewPresenter;
import com.bravirix.beibei.services.Network;
import com.bravirix.beibei.services.Params;
import com.bravirix.beibei.widget.loading.LoadingDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads the default address and turns a winning exchange code into a draw order.
 */
public class ExchangeCenterPresenter extends BaseViewPresenter<ExchangeCenterViewer> {

    public ExchangeCenterPresenter(ExchangeCenterViewer viewer) {
        super(viewer);
    }

    /**
     * 获取默认地址
     */
    public void getDefaultAddress() {
        rxManager.add(Network.getApi().getDefaultAddress()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addressBean -> {
                    // The result is dropped when no viewer is attached.
                    if (null != getViewer()) {
                        getViewer().getDefaultAddressSuccess(addressBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                }));
    }

    /**
     * 兑奖
     * @param id        sent only when non-empty
     * @param code      兑换码
     * @param addressId 收货地址id
     */
    public void getDrawExchange(String id, String code, String addressId) {
        Params params = new Params();
        // The keys are id, checkCode and addressId; buildPostBody turns them into the request body
        // below.
        params.put("id", id);
        params.put("checkCode", code);
        params.put("addressId", addressId);

        // Shown before subscribing and dismissed in both the success and the failure branches.
        LoadingDialog.showLoading(getActivity());
        rxManager.add(Network.getApi().getDrawExchange(params.buildPostBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseEntity -> {
                    if (null != getViewer()) {
                        // The viewer is told first, and then the dialog closes.
                        getViewer().getDrawExchangeSuccess();
                    }
                    LoadingDialog.dismissLoading();
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On failure only the dialog closes; getDrawExchangeSuccess is not called.
                        LoadingDialog.dismissLoading();
                    }
                }));
    }

    @Override
    public void willDestroy() {

    }
}
