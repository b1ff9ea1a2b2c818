package com.bravirix.beibei.module.product.order.presenter;

import com.bravirix.beibei.event.OrderStatusChangeEvent;
import com.bravirix.beibei.framework.mvp.BaseViewPresenter;
import com.bravirix.beibei.services.Network;

import org.greenrobot.eventbus.EventBus;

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
            // Once the server has it, the lists that hold the order follow (code 5); an error is
            // discarded; this call gives the viewer no callback.
            rxManager.add(Network.getApi().getSandpay(orderId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(baseEntity -> EventBus.getDefault().post(new OrderStatusChangeEvent(orderId, 5)), throwable -> { }));
    }

    @Override
    public void willDestroy() {

    }
}
