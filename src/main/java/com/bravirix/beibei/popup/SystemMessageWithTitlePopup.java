/*
 * Titled two-button dialog that can also render a privacy notice in which two agreement names
 * become tappable links. mContext is kept for the string, colour and navigation lookups in
 * setPrivacyText. Cancel dismisses until setCancelClick replaces that listener, and
 * setCancelVisibility can hide it to leave a single-button dialog.
 */
package com.bravirix.beibei.popup;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bravirix.beibei.R;
import com.bravirix.beibei.route.ARouterPath;

import razerdp.basepopup.BasePopupWindow;

/**
 * 系统消息 带标题
 */
public class SystemMessageWithTitlePopup extends BasePopupWindow {
    private TextView popup_message;
    private TextView popup_confirm;
    private TextView popup_cancel;
    private TextView popup_title;
    /**
     * Context passed in at construction; used to read the protocol strings and the link colour.
     */
    private Context mContext;

    public SystemMessageWithTitlePopup(Context context) {
        super(context);
        mContext = context;
        setContentView(R.layout.popup_system_message_with_title);
        popup_message = findViewById(R.id.popup_message);
        popup_confirm = findViewById(R.id.popup_confirm);
        popup_cancel = findViewById(R.id.popup_cancel);
        popup_title = findViewById(R.id.popup_title);
        getContentView().findViewById(R.id.popup_cancel).setOnClickListener(view -> dismiss());
    }

    public void setConfirmClick(View.OnClickListener callBackListener) {
        getContentView().findViewById(R.id.popup_confirm).setOnClickListener(callBackListener);
    }

    public void setCancelClick(View.OnClickListener callBackListener) {
        getContentView().findViewById(R.id.popup_cancel).setOnClickListener(callBackListener);
    }

    /**
     * GONE rather than INVISIBLE, so the hidden button takes no space in the layout.
     */
    public void setCancelVisibility(boolean isShow) {
        getContentView().findViewById(R.id.popup_cancel).setVisibility(isShow?View.VISIBLE:View.GONE);
    }
    /**
     * 设置弹窗内容
     */
    public void setMessageText(String text) {
        popup_message.setText(text);
    }

    /**
     * 隐私协议 设置
     */
    public void setPrivacyText(String text) {
        // Plain text is set first and is replaced below by the spannable version.
        popup_message.setText(text);
        String protocol1 = mContext.getString(R.string.protocol1);
        String protocol2 = mContext.getString(R.string.protocol2);

        // Spans cover the first occurrence of each protocol name; for example, a name of 6
        // characters found at index 10 gives the range 10 to 16, end exclusive.
        int index_1 = text.indexOf(protocol1);
        int index1_end = index_1 + protocol1.length();

        int index_2 = text.indexOf(protocol2);
        int index2_end = index_2 + protocol2.length();

        SpannableString spannableString = new SpannableString(text);

        //协议文字的点击跳转
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                // Opens the shared WebView route with the agreement page as url and the protocol
                // name as title; because it goes through ARouter, LoginInterceptor lets it through
                // even when the user is not logged in.
                ARouter.getInstance().build(ARouterPath.WebView).withString("url", "http://static.app.example/serviceAgreement").withString("title", mContext.getString(R.string.protocol1)).navigation();
            }
        };
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                ARouter.getInstance().build(ARouterPath.WebView).withString("url", "http://static.app.example/privacyAgreement").withString("title", mContext.getString(R.string.protocol2)).navigation();
            }
        };
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps the spans from growing when text is inserted at their
        // edges.
        spannableString.setSpan(clickableSpan, index_1, index1_end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(clickableSpan1, index_2, index2_end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        popup_message.setLinkTextColor(ContextCompat.getColor(mContext, R.color.color_FD4C5C));
        // The spannable must be set, and LinkMovementMethod installed right after, for the spans
        // to receive taps; without the movement method the links are coloured but do nothing.
        popup_message.setText(spannableString);
        // 开始响应点击事件
        popup_message.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * 设置确定按钮内容
     */
    public void setConfirmText(String text) {
        popup_confirm.setText(text);
    }

    /**
     * 设置取消按钮内容
     */
    public void setCancelText(String text) {
        popup_cancel.setText(text);
    }

    /**
     * 设置标题内容
     */
    public void setTitleText(String text) {
        popup_title.setText(text);
    }
}
