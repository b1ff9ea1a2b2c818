package com.bravirix.beibei.module.home.home_tab.tab_view;

import com.bravirix.beibei.module.home.home_tab.tab_container.TabController;

import java.io.Serializable;

/**
 * * The type Menu tab info.
 */
public class MenuTabInfo implements Serializable {

    /**
     * Jump value tags take the form "URL/name"; TagStaticMap defines the same home value.
     */
    public static final String TAG_HOME = "URL/home";
    /**
     * The constant TAG_INFO.
     */
    public static final String TAG_INFO = "MenuTabInfo";
    public static final String TAG_MEAASGE = "URL/message";
    public static final String TAG_MINE = "URL/mine";
    public static final String TAG_PRODUCT = "URL/product";

    /**
     * The Title.
     */
    public String title;
    /**
     * The Jump value.
     */
    public String jumpValue;
    /**
     * The Need login.
     */
    public int needLogin = 0;
    /**
     * The Img url.
     */
    public String imgUrl;
    /**
     * The Img checked url.
     */
    public String imgCheckedUrl;
    /**
     * The Icon resource.
     */
    public int iconResource;

    /**
     * Instantiates a new Menu tab info.
     */
    public MenuTabInfo() {
    }

    /**
     * Instantiates a new Menu tab info.
     *
     * @param name     the name
     * @param jumpUrl  the jump url
     * @param needLogin the need login
     */
    public MenuTabInfo(String name, String jumpUrl, int needLogin) {
        this.title = name;
        this.jumpValue = jumpUrl;
        this.needLogin = needLogin;
    }

    /**
     * Is match boolean.
     *
     * @param tag the tag
     * @return the boolean
     */
    public boolean isMatch(String tag) {
        // Matching is decided by TabController against jumpValue, not against title.
        return TabController.tagMatchRule(tag, jumpValue);
    }

    /**
     * Build home main menu action menu tab info.
     *
     * @param action the action
     * @return the menu tab info
     */
    public static MenuTabInfo buildHomeMainMenuAction(HomeMainMenuAction action) {
        // The boolean login flag maps to 1 when login is needed and 0 otherwise.
        MenuTabInfo menuTabInfo = new MenuTabInfo(action.getTitle(), action.getJumpUrl(), action.isNeedLogin() ? 1 : 0);
        menuTabInfo.imgUrl = action.getImgUrl();
        menuTabInfo.imgCheckedUrl = action.getImgCheckedUrl();
        // Sets the same value the constructor already set.
        menuTabInfo.needLogin = action.isNeedLogin() ? 1 : 0;
        return menuTabInfo;
    }

    /**
     * Need login int.
     *
     * @return the int
     */
    public int needLogin() {
        // Returns the flag as an int, 0 or 1 when built from an action, for
        // TabItem.judgeNeedLogin.
        return needLogin;
    }
}
