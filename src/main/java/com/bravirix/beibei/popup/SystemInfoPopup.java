/*
 * Single-button message dialog: the caller sets the message and button text through the setters
 * and attaches its own confirm handler, since none is set here, so tapping confirm does nothing
 * until setConfirmClick is called.
 */
package com.bravirix.beibei.popup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bravirix.beibei.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * 系统消息
 */
public class SystemInfoPopup extends BasePopupWindow {
    private TextView popup_message;
    private TextView popup_confirm;

    public SystemInfoPopup(Context context) {
        super(context);
        setContentView(R.layout.popup_system_message_info);
        popup_message = findViewById(R.id.popup_message);
        popup_confirm = findViewById(R.id.popup_confirm);
    }

    /**
     * Looks the button up again by id; it is the same view already held in popup_confirm.
     */
    public void setConfirmClick(View.OnClickListener callBackListener) {
        getContentView().findViewById(R.id.popup_confirm).setOnClickListener(callBackListener);
    }

    /**
     * 设置弹窗内容
     */
    public void setMessageText(String text) {
        popup_message.setText(text);
    }

    /**
     * 设置确定按钮内容
     */
    public void setConfirmText(String text) {
        popup_confirm.setText(text);
    }
}
