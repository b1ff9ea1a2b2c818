/*
 * Turns a list of FragmentPackage<MenuTabInfo> into HomeTabItem objects, one per package in the
 * same order, and hands out copies of that list, for example for TabController.addTabs.
 */
package com.bravirix.beibei.module.home.home_tab.tab_container;

import android.content.Context;

import com.bravirix.beibei.module.home.home_tab.tab_view.FragmentPackage;
import com.bravirix.beibei.module.home.home_tab.tab_view.HomeTabItem;
import com.bravirix.beibei.module.home.home_tab.tab_view.MenuTabInfo;
import com.bravirix.beibei.module.home.home_tab.tab_view.TabItem;

import java.util.ArrayList;
import java.util.List;

public class HomePagesManager {
    private List<TabItem> tabItems = new ArrayList<>();
    /**
     * A null list is ignored and the previous items stay. Any other list replaces them; an empty
     * list leaves none.
     */
    public void setFragmentPackages(Context context, List<FragmentPackage<MenuTabInfo>> fragmentPackages) {
        if (fragmentPackages != null) {
            initTabItems(context, fragmentPackages);
        }
    }

    private void initTabItems(Context context, List<FragmentPackage<MenuTabInfo>> fragmentPackages) {
        tabItems.clear();
        HomeTabItem tabItem;
        for (FragmentPackage<MenuTabInfo> fragmentPackage : fragmentPackages) {
            tabItem = new HomeTabItem(context, fragmentPackage);
            tabItems.add(tabItem);
        }
    }
    public List<TabItem> getTabItems() {
        // Returns a new list so callers cannot change this manager's list, but the items
        // themselves are shared.
        return new ArrayList<>(tabItems);
    }

    public void clear() {
        tabItems.clear();
    }
}
