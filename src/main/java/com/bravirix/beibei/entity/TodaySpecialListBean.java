/*
 * Describes one special-offer listing whose size, title, tip, prices and image URL are all
 * strings, set through the constructor.
 */
package com.bravirix.beibei.entity;

import lombok.Data;

@Data
public class TodaySpecialListBean {
    private  String shellSize;
    private  String title;
    private  String tip;
    /**
     * Both prices are kept as text, unlike the int prices in RecommendListBean.
     */
    private  String price;
    private  String originalPrice;
    private  String imgUrl;

    public TodaySpecialListBean(String shellSize, String title, String tip, String price, String originalPrice, String imgUrl) {
        this.shellSize = shellSize;
        this.title = title;
        this.tip = tip;
        this.price = price;
        this.originalPrice = originalPrice;
        this.imgUrl = imgUrl;
    }
}
