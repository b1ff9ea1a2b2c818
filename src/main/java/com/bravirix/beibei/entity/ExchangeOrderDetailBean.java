/*
 * Holds the detail of one exchange order: the order's own fields plus nested goods, delivery
 * address and virtual card data. Lombok generates accessors, equals/hashCode/toString and a
 * ten-argument constructor.
 */
package com.bravirix.beibei.entity;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * @className: ExchangeOrderDetailBean
 * @description: 兑换详情
 */
@Data
@AllArgsConstructor
public class ExchangeOrderDetailBean {
    /**
     * The Lombok constructor takes its parameters in this declaration order, so reordering fields
     * changes its signature.
     */
    private String orderId;
    private int status;
    private String exchangeTime;
    private String lotteryNumber;
    private String lotteryTime;
    private String finishedTime;
    private String checkCode;
    private GoodsInfo goods;
    private AddressInfo address;
    private VirtualCard virtualCard;

    /**
     * A non-static inner class, so each instance needs an enclosing ExchangeOrderDetailBean;
     * AddressInfo and VirtualCard work the same way.
     */
    @Data
    public class GoodsInfo {
        private String id;
        private int type;
        private String name;
        private String descript;
        private String linePrice;
        private String totalNumber;
        private String thumb;
    }

    @Data
    public class AddressInfo {
        private String province;
        private String city;
        private String county;
        private String address;
        private String postcode;
        private String contactName;
        private String contactNumber;
    }

    @Data
    public class VirtualCard {
        private String number;
        private String key;
    }
}
