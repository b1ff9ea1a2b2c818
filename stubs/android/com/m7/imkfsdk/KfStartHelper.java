/*
 * Stand-in for the 7moor customer-service SDK's KfStartHelper (com.m7.imkfsdk; a service, not
 * served by any registry): initSdkChat opens a plain chat screen that shows who would chat; no
 * customer-service server is called.
 */
package com.m7.imkfsdk;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.m7.imkfsdk.chat.ChatActivity;

import org.json.JSONObject;

public class KfStartHelper {

    private final FragmentActivity activity;
    private JSONObject userOtherParams;

    public KfStartHelper(FragmentActivity activity) {
        this.activity = activity;
    }

    public void setUserOtherParams(String level, JSONObject customField, boolean isVip, JSONObject userLabel) {
        userOtherParams = customField;
    }

    public void initSdkChat(String accessId, String userName, String userId) {
        Intent intent = new Intent(activity, ChatActivity.class);
        intent.putExtra(ChatActivity.EXTRA_USER_NAME, userName);
        intent.putExtra(ChatActivity.EXTRA_USER_ID, userId);
        if (userOtherParams != null) {
            intent.putExtra(ChatActivity.EXTRA_OTHER_PARAMS, userOtherParams.toString());
        }
        activity.startActivity(intent);
    }
}
