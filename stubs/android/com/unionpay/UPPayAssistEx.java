/*
 * Stand-in for the UnionPay plugin's UPPayAssistEx (com.unionpay; a billing service, not served by
 * any registry): startPay opens the stand-in UnionPay screen for request 10. It answers
 * pay_result "cancel" unless a test has called setTestAnswerPaid(true).
 */
package com.unionpay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.unionpay.uppay.PayActivity;

public class UPPayAssistEx {

    static final int REQUEST_CODE = 10;

    private static volatile boolean testAnswerPaid;

    public static int startPay(Context context, String spId, String sysProvider, String tn, String mode) {
        Intent intent = new Intent(context, PayActivity.class);
        intent.putExtra(PayActivity.EXTRA_TN, tn);
        intent.putExtra(PayActivity.EXTRA_MODE, mode);
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, REQUEST_CODE);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
        return 0;
    }

    /** Test hook only: makes the UnionPay screen answer success (true) or cancel (false, the default). */
    public static void setTestAnswerPaid(boolean paid) {
        testAnswerPaid = paid;
    }

    public static boolean isTestAnswerPaid() {
        return testAnswerPaid;
    }
}
