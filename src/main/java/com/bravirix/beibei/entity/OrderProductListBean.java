/*
 * Carries one product row of an order listing. All six values, price and count included, are kept
 * as strings.
 */
package com.bravirix.beibei.entity;

import lombok.Data;

@Data
public class OrderProductListBean {
    private String productName;
    private String standard;
    private String price;
    private String count;
    private String cover;
    private String desc;

    /**
     * Every parameter is a String, so only position guards the argument order.
     */
    public OrderProductListBean(String productName, String standard, String price, String count, String cover, String desc) {
        this.productName = productName;
        this.standard = standard;
        this.price = price;
        this.count = count;
        this.cover = cover;
        this.desc = desc;
    }
}
