/*
 * Lazily created singleton holding the API base URL.
 */
package com.bravirix.beibei.services;

/**
 * 全局配置：接口地址。系统属性 beibei.baseUrl 有值时以它为准（指向本机的替身服务）
 */
public class AppGlobalConfig {

    private static AppGlobalConfig instance;
    private String baseUrl;

    private AppGlobalConfig() {
    }

    public static synchronized AppGlobalConfig getInstance() {
        if (instance == null) {
            instance = new AppGlobalConfig();
        }
        return instance;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    /**
     * The property is read on every call, so it wins over setBaseUrl at any time. Without it, the
     * value set last is returned, or null if none was set.
     */
    public String getBaseUrl() {
        return System.getProperty("beibei.baseUrl", baseUrl);
    }
}
