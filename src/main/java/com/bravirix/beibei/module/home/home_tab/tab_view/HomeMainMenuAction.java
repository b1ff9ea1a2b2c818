package com.bravirix.beibei.module.home.home_tab.tab_view;

import lombok.Data;

/**
 * * The type Home main menu action.
 */
@Data
public class HomeMainMenuAction {


    /**
     * The Img url.
     */
    private String imgUrl;
    /**
     * The Img checked url.
     */
    private String imgCheckedUrl;
    /**
     * The Title.
     */
    private String title;
    /**
     * The Jump url.
     */
    private String jumpUrl;
    /**
     * The Need login.
     */
    private boolean needLogin;
}
