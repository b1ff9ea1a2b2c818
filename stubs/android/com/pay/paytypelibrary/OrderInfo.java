/*
 * Stand-in for the SandPay SDK's OrderInfo (com.pay.paytypelibrary; a billing service, not served
 * by any registry): what the cashier hands back in the "orderInfo" extra.
 */
package com.pay.paytypelibrary;

import java.io.Serializable;

public class OrderInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String tradeNo;
    private final String sandTn;

    OrderInfo(String tradeNo, String sandTn) {
        this.tradeNo = tradeNo;
        this.sandTn = sandTn;
    }

    /** The UnionPay trade number to pay with, for a UnionPay order. */
    public String getTradeNo() {
        return tradeNo;
    }

    public String getSandTn() {
        return sandTn;
    }
}
