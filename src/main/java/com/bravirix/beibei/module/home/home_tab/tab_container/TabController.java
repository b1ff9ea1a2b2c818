/*
 * Keeps an ordered list of TabBox entries (tag, fragment, tab item) in step with the tab views of
 * a TabContainerView. It switches the visible fragment inside that view's container through the
 * activity's FragmentManager. Tabs are added with addTab or addTabs; setSelection or
 * setSelectionByTag then shows one fragment, hides every other managed fragment, restyles the
 * strip and clears that tab's red dot. Tab clicks pass from the view through this controller to
 * the listener set with setOnItemClickListener. clearAllTab empties the list and the strip and
 * removes the added fragments.
 */
package com.bravirix.beibei.module.home.home_tab.tab_container;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bravirix.beibei.module.home.home_tab.tab_data.TabBox;
import com.bravirix.beibei.module.home.home_tab.tab_view.TabItem;
import com.bravirix.beibei.utils.BundleHelper;
import com.bravirix.beibei.utils.ListIndexFind;
import com.bravirix.beibei.utils.ReflectUtil;
import com.bravirix.beibei.utils.TextUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class TabController {

    private FragmentActivity fragmentActivity;
    private Fragment currentFragment;
    /**
     * Stays 0 until setSelection succeeds.
     */
    private int currentPos;
    private TabContainerView managerView;
    /**
     * Indices here match child indices in managerView, because addTab appends to both in the same
     * step.
     */
    private List<TabBox> tabBoxes;
    private TabContainerView.OnItemClickListener onItemClickListener;

    public TabController(FragmentActivity activity, TabContainerView managerView) {
        this.fragmentActivity = activity;
        this.managerView = managerView;
        // With no outside listener, clicks are accepted and the strip is restyled. Only
        // setSelection switches fragments, so a listener that wants a fragment change must call
        // it.
        managerView.setItemClickListener((int index, View view) ->{
            if (onItemClickListener != null) {
                return onItemClickListener.onItemClick(index, view);
            }
            return true;
        });
        initList();
    }

    private void initList() {
        tabBoxes = new ArrayList<>();
    }

    private void fixHuaWeiBug() {
        FragmentManager fm = fragmentActivity.getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        List<Fragment> fragments = fm.getFragments();
        if (fragments != null && fragments.size() > 0) {
            for (Fragment fragment : fragments) {
                if (fragment != null) {
                    fragmentTransaction.remove(fragment);
                }
            }
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    public Fragment getCurrentFragment() {
        return currentFragment;
    }

    public int getCurrentPos() {
        return currentPos;
    }

    public String getCurrentTag() {
        // An empty string stands for "no tab", for example after clearAllTab empties the list.
        if (currentPos < 0 || currentPos >= tabBoxes.size()) {
            return "";
        }
        return tabBoxes.get(currentPos).tag;
    }

    public void addTabs(List<TabItem> list) {
        if (list != null) {
            for (TabItem item : list) {
                addTab(item);
            }
        }
    }

    /**
     * An item whose getFragment returns null is skipped entirely, with no box and no tab view, so
     * the two lists stay aligned.
     */
    public void addTab(TabItem item) {
        Fragment fragment = item.getFragment();
        if (fragment != null) {
            tabBoxes.add(new TabBox(item.getTag(), fragment, item));
            managerView.addTabChild(item.getTabView());
        }
    }

    public int findIndexByTag(final String tag) {
        // An empty tag gives -1, which setSelection turns into position 0.
        if (TextUtil.isEmpty(tag)) {
            return -1;
        }
        return ListIndexFind.findIndex(tabBoxes, tag, new ListIndexFind.ObjectCompare<TabBox, String>() {
            @Override
            public boolean compare(TabBox tabBox, String aString) {
                return String.valueOf(aString).equals(tabBox.tag);
            }
        });
    }

    public TabItem getTabItem(String tag) {
        int index = findIndexByTag(tag);
        if (index >= 0) {
            return tabBoxes.get(index).tabItem;
        }
        return null;
    }

    public Fragment findFragmentByTag(String tag) {
        // Searches the FragmentManager rather than tabBoxes, so it finds only fragments already
        // added under that tag.
        return fragmentActivity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    public String getTag(int position) {
        return position >= 0 && position < tabBoxes.size() ? tabBoxes.get(position).tag : "";
    }

    public Fragment getFragment(int position) {
        return position >= 0 && position < tabBoxes.size() ? tabBoxes.get(position).fragment : null;
    }

    public TabItem getTabItem(int position) {
        return position >= 0 && position < tabBoxes.size() ? tabBoxes.get(position).tabItem : null;
    }

    public void setSelectionByTag(String tag, Bundle bundle) {
        setSelection(findIndexByTag(tag), bundle);
    }

    public void setSelection(int position, Bundle bundle) {
        if (managerView.getSize() == 0) {
            return;
        }

        // Out-of-range positions fall back to the first tab: with 3 tabs, -1 or 5 both select
        // position 0.
        if (position < 0 || position >= managerView.getSize()) {
            position = 0;
        }

        FragmentManager fragmentManager = fragmentActivity.getSupportFragmentManager();
        boolean hadAdd = true;
        // A fragment already in the manager under this tab's tag takes precedence over the stored
        // instance, so a fragment the manager already holds is shown instead of a second copy
        // being added.
        Fragment fragment = fragmentManager.findFragmentByTag(getTag(position));
        if (fragment == null) {
            hadAdd = false;
            fragment = getFragment(position);
        }
        if (fragment == null) {
            return;
        }

        currentPos = position;
        currentFragment = fragment;

        // One transaction hides every other fragment the manager holds and then adds or shows the
        // target, so the switch is applied as a single commit.
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        List<Fragment> fragments = fragmentManager.getFragments();
        if (fragments != null && fragments.size() > 0) {
            for (Fragment fm : fragments) {
                if (fm != null && fm != fragment) {
                    fragmentTransaction.hide(fm);
                }
            }
        }

        // Arguments are changed only when the value read reflectively from the Fragment field
        // mIndex is missing or negative. Existing arguments are copied and combined with the new
        // bundle; a fragment without arguments takes the bundle as is.
        if (bundle != null) {
            int index = -1;
            Object mIndex = ReflectUtil.getField(Fragment.class, fragment, "mIndex");
            if (mIndex != null) {
                index = (int) mIndex;
            }
            if (index < 0) {
                if (fragment.getArguments() != null) {
                    fragment.setArguments(BundleHelper.create(new Bundle(fragment.getArguments()))
                            .putAll(bundle).get());
                } else {
                    fragment.setArguments(bundle);
                }
            }
        }

        // Only a fragment not found by tag and not yet added is added under the tab's tag, which
        // lets later lookups by tag find it. commitAllowingStateLoss lets the commit go through
        // even after the activity's state has been saved.
        if (!hadAdd && !fragment.isAdded()) {
            fragmentTransaction.add(managerView.getFragmentContainerId(),
                    fragment, getTag(position)).commitAllowingStateLoss();
        } else {
            fragmentTransaction.show(fragment).commitAllowingStateLoss();
        }
        // Restyling happens after the commit is queued, and the selected tab's red dot is cleared.
        managerView.setSelectedItem(position);
        if (getTabItem(position) != null) {
            getTabItem(position).setRedDot(false);
        }
    }

    public void setOnItemClickListener(TabContainerView.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void clearAllTab() {
        // The views and boxes are cleared together to keep their indices aligned. The loop below
        // then removes every added fragment in the manager, including fragments not added by this
        // controller.
        managerView.removeTabContainer();
        tabBoxes.clear();
        FragmentManager fragmentManager = fragmentActivity.getSupportFragmentManager();
        List<Fragment> fragments = fragmentManager.getFragments();
        if (fragments == null || fragments.size() <= 0) {
            return;
        }
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        for (Fragment fragment : fragments) {
            if (fragment != null && fragment.isAdded()) {
                fragmentTransaction.remove(fragment);
            }
        }
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Returns true when rule equals tag or when the regex rule matches anywhere inside tag, since
     * find is used. For example, rule "main" matches tag "home_main". A rule that is not a valid
     * regex makes Pattern.compile throw, and tag must not be null.
     */
    public static boolean tagMatchRule(String rule, String tag) {
        if (TextUtil.isEmpty(rule)) {
            return false;
        }
        return rule.equals(tag) || Pattern.compile(rule).matcher(tag).find();
    }
}
