/*
 * Holds the route strings for tabs: a tab's jump value is APP_ACTION_SCHEME followed by one module
 * action name, e.g. "URL/home".
 */
package com.bravirix.beibei.module.home.home_tab;

/**
 * 程序uri路由类
 */

public class Route {

    public static final String APP_ACTION_SCHEME = "URL/";
    //首页
    public static final String MODULE_ACTION_HOME = "home";
    //商品首页
    public static final String MODULE_ACTION_PRODUCT= "product";
    //消息首页
    public static final String MODULE_ACTION_MESSAGE = "message";
    //我的
    public static final String MODULE_ACTION_MINE = "mine";
}
