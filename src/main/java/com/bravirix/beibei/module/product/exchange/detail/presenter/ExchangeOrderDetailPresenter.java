/*
 * Runs the two network calls behind the exchange order detail screen: fetching an order by id and
 * confirming receipt by order id. Each call shows the loading dialog, runs the request on the io
 * scheduler, delivers on the main thread and registers the subscription with rxManager. On success
 * it calls the viewer if one is still attached, then hides the dialog. On error it only hides the
 * dialog, so the viewer never hears about a failure.
 */
package com.bravirix.beibei.module.product.exchange.detail.presenter;

import com.bravirix.beibei.framework.mvp.BaseViewPresenter;
import com.bravirix.beibei.services.Network;
import com.bravirix.beibei.widget.loading.LoadingDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class ExchangeOrderDetailPresenter extends BaseViewPresenter<ExchangeOrderDetailViewer> {
    public ExchangeOrderDetailPresenter(ExchangeOrderDetailViewer viewer) {
        super(viewer);
    }

    @Override
    public void willDestroy() {

    }

    public void getDraworder(String id){
        LoadingDialog.showLoading(getActivity());
        rxManager.add(Network.getApi().getDraworder(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(exchangeOrderDetailBean -> {
                    // The viewer may be gone by the time the response arrives. In that case the
                    // callback is skipped, but the dialog is still dismissed.
                    if (getViewer() != null) {
                        getViewer().getDraworderSuccess(exchangeOrderDetailBean);
                    }
                    LoadingDialog.dismissLoading();
                },new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LoadingDialog.dismissLoading();
                    }
                }));
    }
    public void getDrawOrderConfirm(String orderId){
        LoadingDialog.showLoading(getActivity());
        rxManager.add(Network.getApi().getDrawOrderConfirm(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseEntity -> {
                    if (getViewer() != null) {
                        getViewer().getDrawOrderConfirmSuccess();
                    }
                    LoadingDialog.dismissLoading();
                },new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LoadingDialog.dismissLoading();
                    }
                }));
    }
}
