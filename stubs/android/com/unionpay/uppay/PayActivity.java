/*
 * Stand-in for the UnionPay plugin's pay screen (com.unionpay; a billing service, not served by
 * any registry): a plain screen, built in code, showing the trade number. It answers RESULT_OK
 * with pay_result "cancel"; only after a test's UPPayAssistEx.setTestAnswerPaid(true) does it
 * answer "success". Its one button, 返回, closes it.
 */
package com.unionpay.uppay;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.unionpay.UPPayAssistEx;

public class PayActivity extends Activity {

    public static final String EXTRA_TN = "tn";
    public static final String EXTRA_MODE = "mode";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean paid = UPPayAssistEx.isTestAnswerPaid();

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(text("银联支付", 18));
        layout.addView(text("交易流水号：" + getIntent().getStringExtra(EXTRA_TN), 15));
        layout.addView(text(paid ? "已支付" : "支付服务未接入，已取消", 15));
        Button back = new Button(this);
        back.setText("返回");
        back.setOnClickListener(v -> finish());
        layout.addView(back);
        setContentView(layout);

        // Only "success" or "cancel" come back here; the UnionPay plugin can also answer "fail".
        setResult(RESULT_OK, new Intent().putExtra("pay_result", paid ? "success" : "cancel"));
    }

    private TextView text(String text, int sizeSp) {
        TextView view = new TextView(this);
        view.setText(text);
        view.setTextSize(sizeSp);
        view.setTextColor(Color.BLACK);
        return view;
    }
}
