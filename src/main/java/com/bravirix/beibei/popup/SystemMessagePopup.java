/*
 * Two-button confirm and cancel dialog whose message and button labels are set by the caller.
 * Cancel dismisses by default, while confirm has no action until setConfirmClick supplies one.
 */
package com.bravirix.beibei.popup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bravirix.beibei.R;

import razerdp.basepopup.BasePopupWindow;

public class SystemMessagePopup extends BasePopupWindow {
    private TextView popup_message;
    private TextView popup_confirm;
    private TextView popup_cancel;


    public SystemMessagePopup(Context context) {
        super(context);
        setContentView(R.layout.popup_system_message_delete);
        popup_message = findViewById(R.id.popup_message);
        popup_confirm = findViewById(R.id.popup_confirm);
        popup_cancel = findViewById(R.id.popup_cancel);
        // Default cancel behaviour; setCancelClick replaces it, because a view keeps only one
        // click listener.
        getContentView().findViewById(R.id.popup_cancel).setOnClickListener(view -> dismiss());
    }

    public void setConfirmClick(View.OnClickListener callBackListener) {
        getContentView().findViewById(R.id.popup_confirm).setOnClickListener(callBackListener);
    }

    /**
     * After this call cancel runs only the given listener, so that listener must dismiss the popup
     * itself if the popup should close.
     */
    public void setCancelClick(View.OnClickListener callBackListener) {
        getContentView().findViewById(R.id.popup_cancel).setOnClickListener(callBackListener);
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

    /**
     * 设置取消按钮内容
     */
    public void setCancelText(String text) {
        popup_cancel.setText(text);
    }
}
