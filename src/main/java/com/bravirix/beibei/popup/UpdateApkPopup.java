/*
 * Update prompt dialog with a title, message, confirm and cancel, all labels set by the caller.
 * Cancel dismisses until setCancelClick replaces that listener, and setCancelVisibility can remove
 * it, leaving confirm as the only button.
 */
package com.bravirix.beibei.popup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bravirix.beibei.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * APK 升级
 */
public class UpdateApkPopup extends BasePopupWindow {
    private TextView popup_message;
    private TextView popup_confirm;
    private TextView popup_cancel;
    private TextView popup_title;


    public UpdateApkPopup(Context context) {
        super(context);
        setContentView(R.layout.popup_update_apk);
        popup_message = findViewById(R.id.popup_message);
        popup_confirm = findViewById(R.id.popup_confirm);
        popup_cancel = findViewById(R.id.popup_cancel);
        popup_title = findViewById(R.id.popup_title);
        // Default cancel action; a later setCancelClick overrides it, since a view holds only one
        // click listener.
        getContentView().findViewById(R.id.popup_cancel).setOnClickListener(view -> dismiss());
    }

    /**
     * Confirm has no default listener, so without this call it does nothing.
     */
    public void setConfirmClick(View.OnClickListener callBackListener) {
        getContentView().findViewById(R.id.popup_confirm).setOnClickListener(callBackListener);
    }

    public void setCancelClick(View.OnClickListener callBackListener) {
        getContentView().findViewById(R.id.popup_cancel).setOnClickListener(callBackListener);
    }

    public void setCancelVisibility(boolean isShow) {
        // GONE removes the button from the layout rather than leaving an empty gap.
        getContentView().findViewById(R.id.popup_cancel).setVisibility(isShow?View.VISIBLE:View.GONE);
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

    /**
     * 设置标题内容
     */
    public void setTitleText(String text) {
        popup_title.setText(text);
    }
}
