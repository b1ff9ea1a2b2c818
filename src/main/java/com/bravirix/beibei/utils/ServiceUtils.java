/*
 * Opens the online customer service chat. startChat checks the storage permission, and only once
 * it is granted does it create the KfStartHelper, set the request base, attach the extra user
 * parameters and start the SDK chat with the access id and the user identity.
 */
package com.bravirix.beibei.utils;

import android.Manifest;

import androidx.fragment.app.FragmentActivity;

import com.bravirix.beibei.services.UserInfoHelper;
import com.m7.imkfsdk.KfStartHelper;
import com.m7.imkfsdk.utils.permission.PermissionXUtil;
import com.m7.imkfsdk.utils.permission.callback.OnRequestCallback;
import com.moor.imkf.requesturl.RequestUrl;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description 在线客服
 */
public class ServiceUtils {
    private KfStartHelper helper;
    private final String accessId = "YOUR_ACCESS_ID";
    /**
     * The user name and id are read once, when the object is built, and fall back to fixed values
     * when TextUtil.isEmpty holds, so a later change of user needs a new instance.
     */
    private final String userName = TextUtil.isEmpty(UserInfoHelper.getInstance().getNickName()) ? "游客" : UserInfoHelper.getInstance().getNickName();
    private final String userId = TextUtil.isEmpty(UserInfoHelper.getInstance().getUserId()) ? "123456" : UserInfoHelper.getInstance().getUserId();

    /**
     * Must be called explicitly after new ServiceUtils().
     */
    public void startChat(FragmentActivity activity) {
        PermissionXUtil.checkPermission(activity, new OnRequestCallback() {
            @Override
            public void requestSuccess() {
                // initKfHelper must run first, because setOtherParams uses the helper field that
                // it assigns.
                initKfHelper(activity);
                initSdk(helper);
            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private void initSdk(KfStartHelper helper) {
        setOtherParams();
        helper.initSdkChat(accessId, userName, userId);
    }

    private void setOtherParams() {
        try {
            JSONObject customField = new JSONObject();
            customField.put("test01", "test01");
            JSONObject userLabel = new JSONObject();
            helper.setUserOtherParams("", customField, true, userLabel);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void initKfHelper(FragmentActivity activity) {
        helper = new KfStartHelper(activity);
        RequestUrl.setRequestBasic(RequestUrl.Tencent_REQUEST);
    }
}
