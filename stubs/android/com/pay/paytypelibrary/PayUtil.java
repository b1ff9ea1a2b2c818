/*
 * Stand-in for the SandPay SDK's PayUtil (com.pay.paytypelibrary; a billing service, not served by
 * any registry): CashierPay opens the stand-in cashier for request 100. The cashier hands a UnionPay
 * order over to UnionPay; any other order it answers "not paid" unless a test has called
 * setTestAnswerPaid(true).
 */
package com.pay.paytypelibrary;

import android.app.Activity;
import android.content.Intent;

public class PayUtil {

    static final int REQUEST_CODE = 100;

    private static volatile boolean testAnswerPaid;

    public static void CashierPay(Activity activity, String json) {
        Intent intent = new Intent(activity, CashierActivity.class);
        intent.putExtra(CashierActivity.EXTRA_ORDER_JSON, json);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    /** Test hook only: makes the cashier answer paid (true) or not paid (false, the default). */
    public static void setTestAnswerPaid(boolean paid) {
        testAnswerPaid = paid;
    }

    static boolean isTestAnswerPaid() {
        return testAnswerPaid;
    }
}
