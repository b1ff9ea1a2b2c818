/*
 * Keeps the signed-in user's session and profile values in memory, backed by app preferences
 * through BeibeiApplication. Each setter updates its field and writes the matching preference.
 * Most getters read the preference only while the field is unset, then reuse the cached value.
 * getDrawSwitch and getBalance instead read the preference on every call.
 */
package com.bravirix.beibei.services;

import com.bravirix.beibei.BeibeiApplication;
import com.bravirix.beibei.utils.TextUtil;

public class UserInfoHelper {

    private static UserInfoHelper userInfoHelper;
    private String token;
    private String userShellCount;
    private boolean drawSwitch;
    private String nickName;
    private String userId;
    private String pushDeviceToken;
    private boolean privacyIsShow;
    private int balance;

    private UserInfoHelper() {
    }

    /**
     * Creates the single instance on first call; the second null check inside the lock stops two
     * threads that both passed the first check from each creating one. It locks on
     * AppGlobalConfig's class object, so it shares that lock with any other code synchronizing on
     * it.
     */
    public static UserInfoHelper getInstance() {
        if (userInfoHelper == null) {
            synchronized (AppGlobalConfig.class) {
                if (userInfoHelper == null) {
                    userInfoHelper = new UserInfoHelper();
                }
            }
        }
        return userInfoHelper;
    }

    public String getPushDeviceToken() {
        if(pushDeviceToken == null){
            pushDeviceToken = BeibeiApplication.getStringPreference("push_id","");
        }
        return pushDeviceToken;
    }

    public void setPushDeviceToken(String pushDeviceToken) {
        this.pushDeviceToken = pushDeviceToken;
        BeibeiApplication.putPreference("push_id",pushDeviceToken);
    }

    public String getToken() {
        // Storing null through the setter clears the cache, so the next call reads the preference
        // again; an absent preference yields "".
        if(token == null){
            token = BeibeiApplication.getStringPreference("token","");
        }
        return token;
    }

    public void setToken(String token) {
        this.token = token;
        BeibeiApplication.putPreference("token",token);
    }

    public boolean isLogin(){
        // Logged in means a non-empty token, so with no stored token this reports false.
        return !TextUtil.isEmpty(getToken());
    }

    public String getUserShellCount() {
        // The count is kept as text, with "0" when nothing is stored.
        if(userShellCount == null){
            userShellCount = BeibeiApplication.getStringPreference("userShellCount","0");
        }
        return userShellCount;
    }

    public void setUserShellCount(String userShellCount) {
        this.userShellCount = userShellCount;
        BeibeiApplication.putPreference("userShellCount",userShellCount);
    }

    public boolean getDrawSwitch() {
        // Reads the preference on every call, defaulting to true, so a value written elsewhere is
        // picked up.
        drawSwitch = BeibeiApplication.getBPreference("drawSwitch",true);
        return drawSwitch;
    }

    public void setDrawSwitch(boolean drawSwitch) {
        this.drawSwitch = drawSwitch;
        BeibeiApplication.putPreference("drawSwitch",drawSwitch);
    }

    public String getNickName() {
        if(nickName == null){
            nickName = BeibeiApplication.getStringPreference("nickName","游客");
        }
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
        BeibeiApplication.putPreference("nickName",nickName);
    }

    public String getUserId() {
        if(userId == null){
            userId = BeibeiApplication.getStringPreference("userId","");
        }
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
        BeibeiApplication.putPreference("userId",userId);
    }

    public boolean isPrivacyIsShow() {
        // Only a cached false triggers a read, so once true is cached, later preference changes
        // are not seen until setPrivacyIsShow is called.
        if(privacyIsShow==false){
            privacyIsShow = BeibeiApplication.getBPreference("privacyIsShow");
        }

        return privacyIsShow;
    }

    public void setPrivacyIsShow(boolean privacyIsShow) {
        this.privacyIsShow = privacyIsShow;
        BeibeiApplication.putPreference("privacyIsShow", privacyIsShow);
    }

    public int getBalance() {
        // Read fresh each call with 0 as default; the field only mirrors the last read or write.
        this.balance = BeibeiApplication.getIntPreference("balance",0);
        return this.balance;
    }

    public void setBalance(int balance) {
        this.balance = balance;
        BeibeiApplication.putIntPreference("balance",balance);
    }
}
