package com.bravirix.beibei.module.home.home_tab.tab_data;

import androidx.fragment.app.Fragment;

import com.bravirix.beibei.module.home.home_tab.tab_view.TabItem;

import java.io.Serializable;

/**
 * * The type Tab box.
 */
public class TabBox implements Serializable {

    /**
     * The Tag.
     */
    public String tag;
    /**
     * The Fragment.
     */
    public Fragment fragment;
    /**
     * The Tab item.
     */
    public TabItem tabItem;

    /**
     * Instantiates a new Tab box.
     *
     * @param tag      the tag
     * @param fragment the fragment
     * @param tabItem  the tab item
     */
    public TabBox(String tag, Fragment fragment, TabItem tabItem) {
        // Holds one tab's tag, fragment and tab view together; the fields are public and can be
        // reassigned after construction.
        this.tag = tag;
        this.fragment = fragment;
        this.tabItem = tabItem;
    }

}
