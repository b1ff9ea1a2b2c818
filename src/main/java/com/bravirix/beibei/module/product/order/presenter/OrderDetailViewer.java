package com.bravirix.beibei.module.product.order.presenter;

import com.bravirix.beibei.entity.OrderDetailEntity;
import com.bravirix.beibei.framework.mvp.Viewer;

/**
 * @description: 订单详情接口
 */
public interface OrderDetailViewer extends Viewer {

    /**
     * 显示订单数据
     * @param orderDetailEntity
     */
    void showOrderView(OrderDetailEntity orderDetailEntity);

    /**
     * 删除订单成功
     */
    void deleteSuccessful();

    /**
     * 取消订单成功
     */
    void cancelSuccessful();

    /**
     * 确认收货成功
     */
    void confirmReceiveSuccessful();
}
