package com.bravirix.beibei.entity;

import lombok.Data;

@Data
public class MineCodeBean {

    /**
     * The only numeric field; the rest, including counts and shell values, are Strings and must be
     * parsed before any arithmetic.
     */
    private int stepNumber; //第N期

    private String buyTime; //购买时间

    private String valuesTime; //开奖时间

    private String joiningTogetherSeveralValue; //参与X人次

    private String productUrl; //商品图片

    private String productName;//商品名

    private String productShell; //商品贝壳

    /**
     * Kept separate from productShell so both values can be shown side by side.
     */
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
