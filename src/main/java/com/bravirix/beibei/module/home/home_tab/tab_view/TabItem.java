package com.bravirix.beibei.module.home.home_tab.tab_view;

import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * * The interface Tab item.
 */
public interface TabItem {

    /**
     * Gets tab view.
     *
     * @return the tab view
     */
    View getTabView();

    /**
     * Gets fragment.
     *
     * @return the fragment
     */
    Fragment getFragment();

    /**
     * Gets tag.
     *
     * @return the tag
     */
    String getTag();

    /**
     * Sets red dot.
     *
     * @param showRedDot the show red dot
     */
    void setRedDot(boolean showRedDot);

    /**
     * Need login int.
     *
     * @return the int
     */
    int judgeNeedLogin();
}
