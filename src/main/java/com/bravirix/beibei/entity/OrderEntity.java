package com.bravirix.beibei.entity;

import java.io.Serializable;

import lombok.Data;

@Data
public class OrderEntity implements Serializable {
    private String orderId;
    private int orderAmount;//订单金额
    private int freight;//运费
    private int discountAmount;//优惠额度
    private int shouldPayAmount;//应付金额
    private int actualPayAmount;//实付
    private String goodsId;//fk-商品id
    private String addressId;//fk-地址id
    private int transport;//运输方式
    private int logisticsMode;//配送方式
    private String remark;//备注
    private int status;//订单状态
    private String orderTime;//下单时间
}
