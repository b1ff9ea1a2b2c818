/*
 * Hosts the app's bottom-tab home screen. setView builds a TabController over the tab container,
 * picks the tab tag to restore, and registers with EventBus and HomeTabObserver. loadData then
 * calls setMenuList, which turns menu actions, or the four default tabs from FragmentClassMap,
 * into fragment packages, passes them to HomePagesManager and adds its tab items to the controller
 * before selecting the stored tag. Clicks, new intents, EventBus events and the login result all
 * end in TabController.setSelection or setSelectionByTag. mStorePosTag and currentPos carry the
 * tab to show across recreation and across the login round trip.
 */
package com.bravirix.beibei.module.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bravirix.beibei.R;
import com.bravirix.beibei.baserx.RxManager;
import com.bravirix.beibei.entity.BurialPointBean;
import com.bravirix.beibei.event.LoginEvent;
import com.bravirix.beibei.event.SwitchPositionEvent;
import com.bravirix.beibei.framework.module.BaseActivity;
import com.bravirix.beibei.framework.mvp.PresenterLifeCycle;
import com.bravirix.beibei.module.home.home_tab.FragmentClassMap;
import com.bravirix.beibei.module.home.home_tab.tab_container.HomePagesManager;
import com.bravirix.beibei.module.home.home_tab.tab_container.TabContainerView;
import com.bravirix.beibei.module.home.home_tab.tab_container.TabController;
import com.bravirix.beibei.module.home.home_tab.tab_other.HomeTabObserver;
import com.bravirix.beibei.module.home.home_tab.tab_other.ObsRunnable;
import com.bravirix.beibei.module.home.home_tab.tab_view.FragmentPackage;
import com.bravirix.beibei.module.home.home_tab.tab_view.HomeMainMenuAction;
import com.bravirix.beibei.module.home.home_tab.tab_view.MenuTabInfo;
import com.bravirix.beibei.module.home.presenter.HomePagePresenter;
import com.bravirix.beibei.module.home.presenter.HomePageViewer;
import com.bravirix.beibei.route.ARouterPath;
import com.bravirix.beibei.services.UserInfoHelper;
import com.bravirix.beibei.utils.BundleHelper;
import com.bravirix.beibei.utils.PressHandle;
import com.bravirix.beibei.utils.SoftInputUtils;
import com.bravirix.beibei.utils.TextUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomePageActivity extends BaseActivity implements HomePageViewer {

    private static final String TAG = HomePageActivity.class.getSimpleName();

    public static final String HOME_POSITION = "HOME_POSITION";
    /**
     * Request code for the login screen opened from a tab click; onActivityResult matches it to
     * reopen the tab the user picked.
     */
    private static final int NEED_LOGIN_CODE = 819;

    @PresenterLifeCycle
    HomePagePresenter presenter = new HomePagePresenter(this);

    private RxManager rxManager;
    private HomePagesManager mHomePagesManager;
    private TabController mTabController;
    private String mStorePosTag;        // 隐私成员变量保存tab位置标志tag
    private PressHandle pressHandle;

    /**
     * Index of the last clicked tab. It is set even when the click is refused for login, so the
     * login result or a LoginEvent can show that tab afterwards.
     */
    private int currentPos;

    /**
     * Puts the tab tag under HOME_POSITION. CLEAR_TOP removes activities above an existing home
     * page, and when that instance receives the intent, onNewIntent reads the tag and passes the
     * merged extras on to the selected tab.
     */
    public static Intent newIntent(Context context, String position, Bundle extras) {
        Intent intent = new Intent(context, HomePageActivity.class);
        intent.putExtra(HOME_POSITION, position);
        // 清除任务栈中的home page之上的activity
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (extras != null)
            intent.putExtras(extras);
        return intent;
    }

    @Override
    protected void setView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_home_page);
        // Pairs with the unregister in willDestroy; while registered, onSwitchEvent and
        // onLoginEvent receive events on the main thread.
        EventBus.getDefault().register(this);

        this.mTabController = new TabController(this, (TabContainerView) findViewById(R.id.home_page_tab_container));
        // The return value reports whether the click selected the tab: false when login is
        // required and the login screen was opened instead, true after showFragment has switched
        // to it.
        this.mTabController.setOnItemClickListener((position, v) -> {
            currentPos = position;
            if (position == 0) {
                addBurial(BurialPointBean.tabHome);
            } else if (position == 1) {
                addBurial(BurialPointBean.tabGoods);
            } else if (position == 2) {
                addBurial(BurialPointBean.tabMessage);
            } else {
                addBurial(BurialPointBean.tabMine);
            }
            if (!UserInfoHelper.getInstance().isLogin()) {
                // A tab requires login only when judgeNeedLogin returns 1; other tabs open for
                // logged-out users too.
                if (mTabController.getTabItem(position).judgeNeedLogin() == 1) {
                    ARouter.getInstance().build(ARouterPath.LoginPath).navigation(HomePageActivity.this, NEED_LOGIN_CODE);
                    return false;
                }
            }
            showFragment(currentPos, null);
            return true;
        });

        this.mHomePagesManager = new HomePagesManager();

        // On a fresh start the tag is empty. After recreation it is the tag saved by
        // onSaveInstanceState, and setMenuList applies it once the tabs exist.
        if (savedInstanceState == null) {
            mStorePosTag = "";
        } else {
            mStorePosTag = savedInstanceState.getString(HOME_POSITION);
        }
        // Registered under this activity's hash code; the callback lets other code switch tabs by
        // tag without holding a reference to this activity.
        HomeTabObserver.newInstance().registerObserve(hashCode(), new ObsRunnable<String>() {
            @Override
            public void run(String tag) {
                HomePageActivity.this.showFragmentByTag(tag, null);
            }
        });


    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent == null) return;
        // The new tag also replaces the stored one, so a later setMenuList call reselects it.
        mStorePosTag = intent.getStringExtra(HOME_POSITION);
        if (!TextUtil.isEmpty(mStorePosTag)) {
            showFragmentByTag(mStorePosTag, intent.getExtras());
        }

    }

    @Override
    protected void loadData() {
        rxManager = new RxManager();
        setMenuList(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        SoftInputUtils.hideSoftInput(findViewById(android.R.id.content));
    }

    /**
     * Ignores negative positions and calls made before setView has created the controller;
     * checking the upper bound is left to TabController.
     */
    private void showFragment(int position, Bundle bundle) {
        // 检查保证安全
        if (position < 0 || mTabController == null) {
            return;
        }
        mTabController.setSelection(position, bundle);
    }

    /**
     * jumpActionValue 是action的value
     */
    public void showFragmentByTag(String jumpActionValue, Bundle bundle) {
        if (mTabController != null)
            mTabController.setSelectionByTag(jumpActionValue, bundle);
    }

    /**
     * Unlike showFragmentByTag, this first checks through findIndexByTag that the tag exists, and
     * it returns whether a switch happened so callers can fall back when no tab matches.
     */
    public boolean findAndJumpByTag(String jumpActionValue, Bundle bundle) {
        if (mTabController != null && mTabController.findIndexByTag(jumpActionValue) >= 0) {
            mTabController.setSelectionByTag(jumpActionValue, bundle);
            return true;
        }
        return false;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves the current tab's tag under HOME_POSITION; setView reads it back from
        // savedInstanceState when the activity is recreated.
        super.onSaveInstanceState(BundleHelper.create(outState).putString(HOME_POSITION, mTabController.getCurrentTag()).get());
    }

    @Override
    public boolean interceptBack() {
        // Created lazily on the first back press; handlePress decides whether the back key is
        // consumed.
        if (pressHandle == null) {
            pressHandle = new PressHandle(this);
        }
        return pressHandle.handlePress(KeyEvent.KEYCODE_BACK);
    }

    @Override
    protected boolean darkMode() {
        return true;
    }

    @Override
    protected void willDestroy() {
        super.willDestroy();
        // Releases the fragment packages and stops EventBus delivery before destruction.
        mHomePagesManager.clear();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onGetMenuListSuccess(List<HomeMainMenuAction> actionList) {
        setMenuList(actionList);
    }

    private void setMenuList(List<HomeMainMenuAction> actionList) {
        List<FragmentPackage<MenuTabInfo>> list = new ArrayList<>();
        // A null list skips the loop. Actions that map to no known fragment are dropped, because
        // buildFragmentPackage returns null for them.
        for (int i = 0; actionList != null && i < actionList.size(); i++) {
            MenuTabInfo tabInfo = MenuTabInfo.buildHomeMainMenuAction(actionList.get(i));
            FragmentPackage<MenuTabInfo> fp = FragmentClassMap.buildFragmentPackage(tabInfo);
            if (fp != null) {
                list.add(fp);
            }
        }
        // If nothing usable remains, as with loadData's null call or a list of only unknown
        // actions, the four default tabs are used.
        List<FragmentPackage<MenuTabInfo>> fragments = list.isEmpty() ? FragmentClassMap.findDefaultFragments() : list;
        // Existing tabs are removed first, so a second menu result replaces the tab bar instead of
        // appending to it.
        mTabController.clearAllTab();

        mHomePagesManager.setFragmentPackages(this, fragments);
        mTabController.addTabs(mHomePagesManager.getTabItems());
        showFragmentByTag(mStorePosTag, null);
        addBurial(BurialPointBean.tabHome);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful login retries the tab in currentPos; a cancelled login leaves the
        // previous selection in place.
        if (requestCode == NEED_LOGIN_CODE && resultCode == RESULT_OK) {
            showFragment(currentPos, null);
        }
    }

    /**
     * 功能描述：切换tab的监听
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSwitchEvent(SwitchPositionEvent switchEvent) {
        // The event's id reaches the selected tab under the key "id".
        Bundle bundle = new Bundle();
        bundle.putString("id", switchEvent.getId());
        showFragment(switchEvent.getPosition(), bundle);
    }

    public void addBurial(String tag) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        rxManager.clear();
    }

    /**
     * Reshows the last clicked tab after a login event, the same step onActivityResult takes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent loginEvent) {
        showFragment(currentPos, null);
    }
}
