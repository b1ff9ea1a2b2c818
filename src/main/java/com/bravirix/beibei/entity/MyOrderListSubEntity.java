/*
 * Serializable Lombok record of one order: amounts as ints, ids as strings, plus nested goods and
 * address objects.
 */
package com.bravirix.beibei.entity;

import java.io.Serializable;

import lombok.Data;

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
     * The order time appears both as orderTime text and as this long timestamp.
     */
    private long orderTimestamp;
    private long endTimeStamp;
    private long closeAfterSeconds;

    /**
     * Serializing an order also serializes goods and address, so their types must be Serializable
     * when non-null.
     */
    private ProductDetailEntity goods;
    private OrderDetailAddress address;
}
