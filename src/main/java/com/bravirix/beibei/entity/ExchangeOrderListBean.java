/*
 * Carries one row of the exchange order list; Lombok generates accessors and a nine-argument
 * constructor taking the fields in declaration order.
 */
package com.bravirix.beibei.entity;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * @className: ExchangeOrderListBean
 * @description: 兑换列表分条实体
 */
@Data
@AllArgsConstructor
public class ExchangeOrderListBean {
    private int status;
    private int shareFlag;
    private String id;
    private String exchangeTime;
    private String goodsName;
    private int linePrice;
    private int totalNumber;
    private String thumbUrl;
    private String checkCode;
}
