/*
 * Bundles what is shown after a successful participation: product name, price, image URL and size
 * values as strings, a list of number strings, and a list of recommended products.
 */
package com.bravirix.beibei.entity;

import java.util.List;

import lombok.Data;

@Data
public class ParticipateSuccessBean {
    private String buySize;
    private String productUrl;
    private String productName;
    private String shellSize;
    private String productPrice;
    private List<String> numberData;
    private List<RecommendListBean> productData;

    /**
     * Both lists are stored by reference, so later changes the caller makes to them show through
     * this bean.
     */
    public ParticipateSuccessBean(String buySize, String productUrl, String productName, String shellSize, String productPrice, List<String> numberData, List<RecommendListBean> productData) {
        this.buySize = buySize;
        this.productUrl = productUrl;
        this.productName = productName;
        this.shellSize = shellSize;
        this.productPrice = productPrice;
        this.numberData = numberData;
        this.productData = productData;
    }
}
