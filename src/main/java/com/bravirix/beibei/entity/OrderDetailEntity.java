/*
 * Holds the detail view of one order: its amounts as int values, delivery mode, status text, the
 * bought goods with its delivery address, and several time values. Lombok's @Data supplies
 * getters, setters, equals, hashCode and toString. Because a constructor is declared explicitly,
 * Lombok adds no no-argument constructor, so every instance is built by passing all sixteen
 * fields.
 */
package com.bravirix.beibei.entity;

import lombok.Data;

@Data
public class OrderDetailEntity {
    private String orderId;
    private int quantity;//商品数量
    private int orderAmount;//订单金额
    private int freight;//运费
    private int discountAmount;//优惠额度
    private int shouldPayAmount;//应付金额
    private int actualPayAmount;//实付
    private int logisticsMode;//配送方式
    private String remark;//备注
    /**
     * Here status is text, while OrderEntity keeps status as an int.
     */
    private String status;//订单状态
    private ProductDetailEntity goods;//购买商品
    private OrderDetailAddress address;//收货地址
    private String timestamp;
    private String orderTime;
    private long closeAfterSeconds;
    private long endTimeStamp;

    /**
     * Arguments are assigned in declaration order. Neighbouring parameters often share a type, for
     * example the five amount ints, so swapped arguments still compile.
     */
    public OrderDetailEntity(String orderId, int quantity, int orderAmount, int freight, int discountAmount, int shouldPayAmount, int actualPayAmount, int logisticsMode, String remark, String status, ProductDetailEntity goods, OrderDetailAddress address, String timestamp, String orderTime, long closeAfterSeconds, long endTimeStamp) {
        this.orderId = orderId;
        this.quantity = quantity;
        this.orderAmount = orderAmount;
        this.freight = freight;
        this.discountAmount = discountAmount;
        this.shouldPayAmount = shouldPayAmount;
        this.actualPayAmount = actualPayAmount;
        this.logisticsMode = logisticsMode;
        this.remark = remark;
        this.status = status;
        this.goods = goods;
        this.address = address;
        this.timestamp = timestamp;
        this.orderTime = orderTime;
        this.closeAfterSeconds = closeAfterSeconds;
        this.endTimeStamp = endTimeStamp;
    }
}
