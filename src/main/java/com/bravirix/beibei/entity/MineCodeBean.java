/*
 * Describes one of a user's entries in a numbered round. It holds the purchase and draw times, the
 * participation count, and the item's picture, name and shell values before and at the draw.
 */
package com.bravirix.beibei.entity;

import lombok.Data;

@Data
public class MineCodeBean {

    /**
     * This is the only int field; every other value, including counts and shell amounts, is stored
     * as the text passed to the constructor.
     */
    private int stepNumber; //第N期

    private String buyTime; //购买时间

    private String valuesTime; //开奖时间

    private String joiningTogetherSeveralValue; //参与X人次

    private String productUrl; //商品图片

    private String productName;//商品名

    private String productShell; //商品贝壳

    private String productAfterShell;//开奖时候的贝壳

    public MineCodeBean(int stepNumber, String buyTime, String valuesTime, String joiningTogetherSeveralValue, String productUrl, String productName, String productShell, String productAfterShell) {
        this.stepNumber = stepNumber;
        this.buyTime = buyTime;
        this.valuesTime = valuesTime;
        this.joiningTogetherSeveralValue = joiningTogetherSeveralValue;
        this.productUrl = productUrl;
        this.productName = productName;
        this.productShell = productShell;
        this.productAfterShell = productAfterShell;
    }
}
