package com.bravirix.beibei.module.product.order.presenter;

import com.bravirix.beibei.framework.mvp.BaseViewPresenter;
import com.bravirix.beibei.services.Network;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * @description: OrderResultPresenter
 */
public class OrderResultPresenter extends BaseViewPresenter<OrderResultViewer> {

    public OrderResultPresenter(OrderResultViewer viewer) {
        super(viewer);
    }

    /**
     * 获取支付信息
     * @param orderId
     */
    public void getPayInfo(String orderId){
            // The response and any error are both discarded; this call gives the viewer no
            // callback.
            rxManager.add(Network.getApi().getSandpay(orderId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(baseEntity -> {}, throwable -> { }));
    }

    @Override
    public void willDestroy() {

    }
}
