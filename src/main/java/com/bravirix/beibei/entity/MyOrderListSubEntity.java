package com.bravirix.beibei.entity;

import java.io.Serializable;

import lombok.Data;

/**
 * Serializable, so goods and address must also be serializable for serialization to succeed.
 */
@Data
public class MyOrderListSubEntity implements Serializable {
    private String orderId;
    private int orderAmount;
    private int freight;
    private int discountAmount;
    private int shouldPayAmount;
    private int actualPayAmount;

    private String goodsId;
    private String addressId;

    private int transport;
    private int logisticsMode;
    private String remark;
    private String status;
    private int quantity;
    private String orderTime;
    /**
     * Time is held three ways: orderTime as text, orderTimestamp and endTimeStamp as longs, plus
     * closeAfterSeconds.
     */
    private long orderTimestamp;
    private long endTimeStamp;
    private long closeAfterSeconds;

    private ProductDetailEntity goods;
    private OrderDetailAddress address;
}
