/*
 * Stand-in for the SandPay SDK's cashier screen (com.pay.paytypelibrary; a billing service, not
 * served by any registry). A UnionPay order (product_code 02030001) is handed over to UnionPay at
 * once, which is not a payment: RESULT_OK with an OrderInfo whose trade number is the order number
 * (UnionPay, stand-in too, then answers whether it was paid). Any other order gets a plain screen,
 * built in code, showing the order; it answers "not paid": RESULT_CANCELED without data. Only
 * after a test's PayUtil.setTestAnswerPaid(true) does it answer paid: it opens the order's
 * jump_scheme with payCode=2, as a paid wallet returns to the app. Its one button, 返回, closes it.
 */
package com.pay.paytypelibrary;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONObject;

public class CashierActivity extends Activity {

    static final String EXTRA_ORDER_JSON = "orderJson";
    private static final String UNION_PAY_PRODUCT = "02030001";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        JSONObject order;
        try {
            order = new JSONObject(String.valueOf(getIntent().getStringExtra(EXTRA_ORDER_JSON)));
        } catch (JSONException e) {
            order = new JSONObject();
        }
        String orderNo = order.optString("mer_order_no");
        if (UNION_PAY_PRODUCT.equals(order.optString("product_code"))) {
            setResult(RESULT_OK, new Intent().putExtra("orderInfo", new OrderInfo(orderNo, null)));
            finish();
            return;
        }
        boolean paid = PayUtil.isTestAnswerPaid();

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(text("收银台", 18));
        layout.addView(text("订单号：" + orderNo, 15));
        layout.addView(text("商品：" + order.optString("goods_name"), 15));
        layout.addView(text("金额：" + order.optString("order_amt"), 15));
        layout.addView(text(paid ? "已支付" : "支付服务未接入，未支付", 15));
        Button back = new Button(this);
        back.setText("返回");
        back.setOnClickListener(v -> finish());
        layout.addView(back);
        setContentView(layout);

        if (!paid) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK);
            String scheme = order.optString("jump_scheme");
            if (!TextUtils.isEmpty(scheme)) {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse(scheme).buildUpon().appendQueryParameter("payCode", "2").build()));
            }
        }
    }

    private TextView text(String text, int sizeSp) {
        TextView view = new TextView(this);
        view.setText(text);
        view.setTextSize(sizeSp);
        view.setTextColor(Color.BLACK);
        return view;
    }
}
