/*
 * Serves the single-order detail screen: it loads one order, and deletes, cancels or confirms
 * receipt of it. Each request runs on the io scheduler, is observed on the main thread and is
 * added to rxManager. Success calls the matching OrderDetailViewer method when a viewer is
 * attached, and every error is dropped without a callback.
 */
package com.bravirix.beibei.module.product.order.presenter;

import com.bravirix.beibei.framework.mvp.BaseViewPresenter;
import com.bravirix.beibei.services.Network;
import com.bravirix.beibei.services.Params;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * @description: OrderDetailPresenter
 */
public class OrderDetailPresenter extends BaseViewPresenter<OrderDetailViewer> {

    public OrderDetailPresenter(OrderDetailViewer viewer) {
        super(viewer);
    }

    /**
     * 加载订单详情
     * @param orderId
     */
    public void loadOrderDetail(String orderId){


        // The loaded OrderDetailEntity goes straight to showOrderView.
        rxManager.add(Network.getApi().getOrderDetail(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(orderDetailEntity -> {
                    if (null != getViewer()) {
                        getViewer().showOrderView(orderDetailEntity);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                }));
    }

    /**
     * 删除订单
     * @param orderId
     */
    public void deleteOrder(String orderId){
        rxManager.add(Network.getApi().deleteOrder(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseEntity -> {
                    if (null != getViewer()) {
                        getViewer().deleteSuccessful();
                    }
                }, throwable -> {}));
    }

    /**
     * 取消订单
     */
    public void cancelOrder(String orderId, String reason){
        // The orderId goes both into the request's path argument and into the body, next to the
        // reason.
        Params params = new Params();
        params.put("orderId", orderId);
        params.put("reason", reason);

        rxManager.add(Network.getApi().cancelOrder(orderId, params.buildPostBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseEntity -> {
                    if(null != getViewer()){
                        // Callbacks carry no id, because this screen deals with one order.
                        getViewer().cancelSuccessful();
                    }
                }, throwable -> {}));
    }

    /**
     * 确认收货
     * @param orderId
     */
    public void confirmReceiveProduct(String orderId){
        rxManager.add(Network.getApi().confirmReceiveProduct(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseEntity -> {
                    if(null != getViewer()){
                        getViewer().confirmReceiveSuccessful();
                    }
                }, throwable -> {}));
    }

    @Override
    public void willDestroy() {

    }
}
