/*
 * Stand-in for the 7moor customer-service SDK's chat screen (com.m7.imkfsdk; a service, not served
 * by any registry): a plain screen, built in code, showing the user name and id the chat would
 * use. It connects to nothing.
 */
package com.m7.imkfsdk.chat;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ChatActivity extends Activity {

    public static final String EXTRA_USER_NAME = "userName";
    public static final String EXTRA_USER_ID = "userId";
    public static final String EXTRA_OTHER_PARAMS = "otherParams";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        layout.setPadding(padding, padding, padding, padding);
        layout.setBackgroundColor(Color.WHITE);
        layout.addView(text("在线客服", 18));
        layout.addView(text("用户名：" + getIntent().getStringExtra(EXTRA_USER_NAME), 15));
        layout.addView(text("用户ID：" + getIntent().getStringExtra(EXTRA_USER_ID), 15));
        layout.addView(text("客服服务未接入", 14));
        setContentView(layout);
    }

    private TextView text(String text, int sizeSp) {
        TextView view = new TextView(this);
        view.setText(text);
        view.setTextSize(sizeSp);
        view.setTextColor(Color.BLACK);
        view.setPadding(0, 8, 0, 8);
        return view;
    }
}
