/*
 * Contract a tab strip view offers TabController: hosting tab views, the fragment container id,
 * selection styling and click reporting.
 */
package com.bravirix.beibei.module.home.home_tab.tab_container;

import android.view.View;

public interface TabContainerView {
    void addTabChild(View view);

    int getFragmentContainerId();

    int getSize();

    void removeTabContainer();

    void setSelectedItem(int index);

    void setItemClickListener(OnItemClickListener listener);

    interface OnItemClickListener {
        boolean onItemClick(int index, View view);
    }
}
