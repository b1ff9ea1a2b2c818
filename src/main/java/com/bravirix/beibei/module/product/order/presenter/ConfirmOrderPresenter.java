/*
 * Runs the network calls behind the order confirmation screen: default address, order detail,
 * freight cost, supplier address and the purchase itself. Every call runs on the io scheduler, is
 * observed on the Android main thread and is added to rxManager. Each reports to
 * ConfirmOrderViewer only while getViewer() is non-null. buyProduct opens the loading dialog. The
 * success and error paths of buyProduct, getProductFreightExpress and getSupplyAddress each
 * dismiss it, and their error paths call enablePayButton so the screen can try again.
 */
package com.bravirix.beibei.module.product.order.presenter;

import com.bravirix.beibei.entity.OrderDetailAddress;
import com.bravirix.beibei.entity.OrderEntity;
import com.bravirix.beibei.entity.ProductFreightExpressEntity;
import com.bravirix.beibei.framework.mvp.BaseViewPresenter;
import com.bravirix.beibei.services.Network;
import com.bravirix.beibei.services.Params;
import com.bravirix.beibei.widget.loading.LoadingDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * @description: ConfirmOrderPresenter
 */
public class ConfirmOrderPresenter extends BaseViewPresenter<ConfirmOrderViewer> {

    public ConfirmOrderPresenter(ConfirmOrderViewer viewer) {
        super(viewer);
    }

    /**
     * 获取默认地址
     */
    public void loadAddress(){
        // Errors are swallowed: getDefaultAddressSuccess is the only callback, so on failure the
        // viewer hears nothing.
        rxManager.add(Network.getApi().getDefaultAddress()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addressBean -> {
                    if (null != getViewer()) {
                        getViewer().getDefaultAddressSuccess(addressBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                }));
    }

    public void loadOrderDetail(String orderId){
        // The viewer's showOrderView takes no argument, and a failed request produces no callback.
        rxManager.add(Network.getApi().getOrderDetail(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    if (null != getViewer()) {
                        getViewer().showOrderView();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                }));
    }

    /**
     * 购买商品
     * @param goodsId
     * @param addressId
     * @param quantity
     * @param logisticsMode
     * @param orderMsg
     */
    public void buyProduct(String goodsId, String addressId,int quantity,int logisticsMode,String orderMsg){
        // The dialog opens before the request is built, so the reply handlers below are where it
        // gets dismissed.
        LoadingDialog.showLoading(getActivity(),false);
        Params params = new Params();
        params.put("goodsId", goodsId);
        params.put("addressId", addressId);
        params.put("quantity",quantity);
        params.put("logisticsMode", logisticsMode);
        // The buyer's order message goes to the server under the key remark.
        params.put("remark", orderMsg);
        // Every purchase sends this same fixed payType code.
        params.put("payType", "02030001");

        // buildPostBody turns the collected params into the request body; on success the dialog
        // closes and the created OrderEntity goes to buyProductSuccessful.
        rxManager.add(Network.getApi().buyProduct(params.buildPostBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<OrderEntity>() {
                    @Override
                    public void accept(OrderEntity orderEntity) throws Exception {
                        if (null != getViewer()) {
                            LoadingDialog.dismissLoading();
                            getViewer().buyProductSuccessful(orderEntity);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (null != getViewer()) {
                            // Payment is enabled again so the user can resubmit after a failed
                            // purchase.
                            getViewer().enablePayButton();
                            LoadingDialog.dismissLoading();
                        }
                    }
                }));
    }

    /**
     * 获取邮费
     * @param goodsId
     * @param quantity
     */
    public void getProductFreightExpress(String goodsId, int quantity){
        // Asks for the freight for this goods id and quantity; this method opens no dialog, but
        // both outcomes dismiss one that may be showing.
        rxManager.add(Network.getApi().getProductFreightExpress(goodsId, quantity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ProductFreightExpressEntity>() {
                    @Override
                    public void accept(ProductFreightExpressEntity productFreightExpressEntity) throws Exception {
                        if (null != getViewer()) {
                            LoadingDialog.dismissLoading();
                            getViewer().getProductFreightExpressSuccessful(productFreightExpressEntity);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (null != getViewer()) {
                            getViewer().enablePayButton();
                            LoadingDialog.dismissLoading();
                        }
                    }
                }));
    }

    /**
     * 获取供货商地址
     * @param supplierId
     */
    public void getSupplyAddress(String supplierId){
        // Looks up the supplier's address; as with the freight call, a failure enables payment
        // again and closes any loading dialog.
        rxManager.add(Network.getApi().getSupplierAddress(supplierId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<OrderDetailAddress>() {
                    @Override
                    public void accept(OrderDetailAddress orderDetailAddress) throws Exception {
                        if (null != getViewer()) {
                            LoadingDialog.dismissLoading();
                            getViewer().getSupplyAddressSuccessful(orderDetailAddress);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (null != getViewer()) {
                            getViewer().enablePayButton();
                            LoadingDialog.dismissLoading();
                        }
                    }
                }));
    }

    @Override
    public void willDestroy() {

    }
}
