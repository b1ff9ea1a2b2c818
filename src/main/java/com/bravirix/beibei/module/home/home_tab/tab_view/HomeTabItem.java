/*
 * Builds one bottom-tab entry from a FragmentPackage of MenuTabInfo. The constructor inflates the
 * tab view and fills in its title and icon. The fragment is created on the first getFragment call
 * and reused after that. The tag comes from the fragment's class and the login flag from the menu
 * data.
 */
package com.bravirix.beibei.module.home.home_tab.tab_view;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.bravirix.beibei.R;
import com.bravirix.beibei.utils.BundleHelper;
import com.bravirix.beibei.utils.TextUtil;
import com.bravirix.beibei.utils.ViewHolder;

/**
 * * The type Home tab item.
 *
 */
public class HomeTabItem implements TabItem {
    private Fragment fragment;
    private FragmentPackage<MenuTabInfo> fp;
    private View tabView;

    public HomeTabItem(Context context, FragmentPackage<MenuTabInfo> fp) {
        this.fp = fp;
        tabView = LayoutInflater.from(context).inflate(R.layout.layout_home_tab_item, null);
        initView();
    }

    private void initView() {
        ViewHolder.getHolder(tabView).setText(R.id.tab_text, fp.data.title);
        MenuImageView iv = ViewHolder.getHolder(tabView).get(R.id.tab_icon);
        // Remote URLs are used only when both are non-empty; otherwise the bundled icon resource
        // is shown.
        if (TextUtil.isEmpty(fp.data.imgUrl) || TextUtil.isEmpty(fp.data.imgCheckedUrl)) {
            iv.setImageResource(fp.data.iconResource);
        } else {
            iv.setSelectUrls(fp.data.imgCheckedUrl, fp.data.imgUrl);
        }
    }

    @Override
    public View getTabView() {
        return tabView;
    }

    @Override
    public Fragment getFragment() {
        if (fragment == null) {
            fragment = newFragment(fp.fragmentClass);
            // The fragment receives the menu data as a Serializable under MenuTabInfo.TAG_INFO,
            // set only once, when the fragment is first created.
            fragment.setArguments(BundleHelper.create().putSerializable(MenuTabInfo.TAG_INFO, fp.data).get());
        }
        return fragment;
    }

    /**
     * Uses the class's public no-argument constructor through reflection; on failure the exception
     * is logged and null is returned.
     */
    private static Fragment newFragment(Class<? extends Fragment> cls) {
        Fragment f = null;
        try {
            f = cls.newInstance();
            Log.e("newFragment", "fragment:" + f);
        } catch (InstantiationException e) {
            Log.e("newFragment", e.getMessage());
            e.printStackTrace();
        } catch (Exception e) {
            Log.e("newFragment", e.getMessage());
            e.printStackTrace();
        }
        return f;
    }


    @Override
    public String getTag() {
        // Calling getTag creates the fragment if it does not exist yet. The tag is "URL/home" for
        // IndexFragment and the fragment's class name for any other class.
        if (getFragment() == null) {
            return "";
        }
        return TagStaticMap.findTagName(getFragment().getClass());

    }

    @Override
    public void setRedDot(boolean show) {
        ViewHolder.getHolder(tabView).setVisible(R.id.tab_remind_dot, show);
    }

    @Override
    public int judgeNeedLogin() {
        // Returns 1 when login is required and 0 otherwise, as set by
        // MenuTabInfo.buildHomeMainMenuAction.
        return fp.data.needLogin();
    }
}
