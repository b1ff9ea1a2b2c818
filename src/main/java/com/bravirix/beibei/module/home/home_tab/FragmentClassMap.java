/*
 * Maps tab descriptions to fragment classes for the home screen. buildFragmentPackage compares a
 * MenuTabInfo's jump value against the four Route action strings, sets the matching tab icon on
 * the info itself, and wraps it with IndexFragment, ProductFragment, MessageFragment or
 * MineFragment. findDefaultFragments builds the fixed four-tab fallback that HomePageActivity uses
 * when no menu action maps to a fragment.
 */
package com.bravirix.beibei.module.home.home_tab;

import com.bravirix.beibei.R;
import com.bravirix.beibei.module.home.home_tab.tab_view.FragmentPackage;
import com.bravirix.beibei.module.home.home_tab.tab_view.MenuTabInfo;
import com.bravirix.beibei.module.index.IndexFragment;
import com.bravirix.beibei.module.message.MessageFragment;
import com.bravirix.beibei.module.mine.MineFragment;
import com.bravirix.beibei.module.product.index.ProductFragment;

import java.util.Arrays;
import java.util.List;

public class FragmentClassMap {

    /**
     * Returns a fixed-size list from Arrays.asList in home, product, message, mine order; each
     * entry goes through buildFragmentPackage, so icons are set the same way as for server menus.
     */
    public static List<FragmentPackage<MenuTabInfo>> findDefaultFragments() {
        return Arrays.asList(
                buildFragmentPackage(new MenuTabInfo("首页",Route.APP_ACTION_SCHEME +Route.MODULE_ACTION_HOME,0)),
                buildFragmentPackage(new MenuTabInfo("商品",Route.APP_ACTION_SCHEME +Route.MODULE_ACTION_PRODUCT,0)),
                buildFragmentPackage(new MenuTabInfo("消息",Route.APP_ACTION_SCHEME +Route.MODULE_ACTION_MESSAGE,1)),
                buildFragmentPackage(new MenuTabInfo("我的",Route.APP_ACTION_SCHEME +Route.MODULE_ACTION_MINE,0)));
    }



    @SuppressWarnings("unchecked")
    public static FragmentPackage<MenuTabInfo> buildFragmentPackage(MenuTabInfo info) {
        // A null info or jump value yields null, which callers filter out. The first matching
        // route wins, and a value that matches none also yields null.
        if (info == null || info.jumpValue == null) {
            return null;
        }
        if (info.isMatch(Route.APP_ACTION_SCHEME + Route.MODULE_ACTION_HOME)) {
            // The icon is written onto the passed info, so the caller's object is changed as well.
            info.iconResource = R.drawable.main_tab_index_selector;
            return new FragmentPackage(info, IndexFragment.class, "");
        }
        if (info.isMatch(Route.APP_ACTION_SCHEME + Route.MODULE_ACTION_PRODUCT)) {
            info.iconResource = R.drawable.main_tab_product_selector;
            return new FragmentPackage(info, ProductFragment.class, "");
        }
        if (info.isMatch(Route.APP_ACTION_SCHEME + Route.MODULE_ACTION_MESSAGE)) {
            info.iconResource = R.drawable.main_tab_message_selector;
            return new FragmentPackage(info, MessageFragment.class, "");
        }
        if (info.isMatch(Route.APP_ACTION_SCHEME+Route.MODULE_ACTION_MINE)) {
            info.iconResource = R.drawable.main_tab_mine_selector;
            return new FragmentPackage(info, MineFragment.class, "");
        }
        return null;
    }
}
