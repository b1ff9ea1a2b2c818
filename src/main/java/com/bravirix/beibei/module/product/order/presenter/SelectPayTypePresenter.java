/*
 * Fetches payment details for an order and hands them to the pay-type screen. getPayInfo posts the
 * order id and pay type, runs the request on the RxJava io scheduler, and delivers the PayInfoBean
 * on the Android main thread to SelectPayTypeViewer.getPayInfoSuccess.
 */
package com.bravirix.beibei.module.product.order.presenter;

import com.bravirix.beibei.entity.PayInfoBean;
import com.bravirix.beibei.framework.mvp.BaseViewPresenter;
import com.bravirix.beibei.services.Network;
import com.bravirix.beibei.services.Params;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class SelectPayTypePresenter extends BaseViewPresenter<SelectPayTypeViewer> {
    public SelectPayTypePresenter(SelectPayTypeViewer viewer) {
        super(viewer);
    }


    public void getPayInfo(String orderId, String payType) {
        Params params=new Params();
        params.put("orderId",orderId);
        params.put("payType",payType);
        // The subscription goes into rxManager, the base presenter's shared collection, and is
        // kept there rather than dropped.
        rxManager.add(Network.getApi().getPayInfo(params.buildPostBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<PayInfoBean>() {
                    @Override
                    public void accept(PayInfoBean payInfoBean) throws Exception {
                        // If getViewer returns null when the response arrives, the result is
                        // dropped and nothing is shown.
                        if(getViewer()!=null){
                            getViewer().getPayInfoSuccess(payInfoBean);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                    }
                }));
    }

    @Override
    public void willDestroy() {

    }
}
