package com.bravirix.beibei.module.product.order.presenter;

import com.bravirix.beibei.entity.AddressBean;
import com.bravirix.beibei.entity.OrderDetailAddress;
import com.bravirix.beibei.entity.OrderEntity;
import com.bravirix.beibei.entity.ProductFreightExpressEntity;
import com.bravirix.beibei.framework.mvp.Viewer;

/**
 * @description: 确认订单接口
 */
public interface ConfirmOrderViewer extends Viewer {
    /**
     * 获取默认地址成功
     * @param addressBean
     */
    void getDefaultAddressSuccess(AddressBean addressBean);

    /**
     * 展示订单
     */
    void showOrderView();

    /**
     * 直接购买成功
     * @param orderEntity
     */
    void buyProductSuccessful(OrderEntity orderEntity);

    /**
     * 获取邮费成功
     * @param productFreightExpressEntity
     */
    void getProductFreightExpressSuccessful(ProductFreightExpressEntity productFreightExpressEntity);

    /**
     * 获取供货商地址成功
     * @param orderDetailAddress
     */
    void getSupplyAddressSuccessful(OrderDetailAddress orderDetailAddress);

    /**
     * 可以支付
     */
    void enablePayButton();
}
