/*
 * Viewer contract for the home page, adding one callback that receives a list of
 * HomeMainMenuAction entries.
 */
package com.bravirix.beibei.module.home.presenter;

import com.bravirix.beibei.framework.mvp.Viewer;
import com.bravirix.beibei.module.home.home_tab.tab_view.HomeMainMenuAction;

import java.util.List;

public interface HomePageViewer extends Viewer {
    void onGetMenuListSuccess(List<HomeMainMenuAction> homeMainMenuActions);
}
