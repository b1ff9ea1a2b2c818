/*
 * Shows the user's exchange orders in four tabs, all orders and three status filters, with a
 * MagicIndicator title strip bound to a ViewPager. setView builds the titles, then the indicator,
 * then the pages. The titles and pages must stay in the same order, because a tab's index selects
 * both its title and its fragment. A toolbar icon opens a service popup, each page change records
 * a tracking point for its tab, and an ExchangeOrderStatusChangeEvent from the EventBus reloads
 * the affected lists.
 */
package com.bravirix.beibei.module.product.exchange;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bravirix.beibei.R;
import com.bravirix.beibei.base.BaseBarActivity;
import com.bravirix.beibei.entity.BurialPointBean;
import com.bravirix.beibei.event.ExchangeOrderStatusChangeEvent;
import com.bravirix.beibei.framework.mvp.PresenterLifeCycle;
import com.bravirix.beibei.module.product.exchange.fragment.ExchangeOrderListFragment;
import com.bravirix.beibei.module.product.exchange.presenter.ExchangeOrderPresenter;
import com.bravirix.beibei.module.product.exchange.presenter.ExchangeOrderViewer;
import com.bravirix.beibei.popup.SelectServicePopup;
import com.bravirix.beibei.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ExchangeOrderActivity extends BaseBarActivity implements ExchangeOrderViewer {

    private MagicIndicator mMagicIndicator;
    private ViewPager mViewPager;
    private CommonNavigator commonNavigator;
    /**
     * Last tab index picked by tapping a title; swipes do not update it.
     */
    private int currentTabIndex;

    @PresenterLifeCycle
    ExchangeOrderPresenter presenter = new ExchangeOrderPresenter(this);

    /**
     * Tab titles in page order; the navigator adapter's getCount reads the size of this list.
     */
    private List<String> titles = new ArrayList<>();
    private ExchangeOrderListFragment allFragment;
    private ExchangeOrderListFragment unSendFragment;
    private ExchangeOrderListFragment unReceivedFragment;
    private ExchangeOrderListFragment unSharedFragment;
    /**
     * Pages in tab order, shared with PagerAdapter, which reads from this same list.
     */
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets orderStatusChange receive events until willDestroy unregisters this activity.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void willDestroy() {
        super.willDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void setView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_exchange_order);
        setTitle(R.string.exchange_order_title);
        setToolbarCall(true, R.mipmap.ic_service, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new popup is built on every tap and anchored to the bottom of the screen.
                new SelectServicePopup(getActivity()).setPopupGravity(Gravity.BOTTOM).showPopupWindow();
            }
        });
        mMagicIndicator = bindView(R.id.magic_indicator);
        mViewPager = bindView(R.id.view_pager);

        // The titles must exist before the navigator adapter counts them. ViewPagerHelper.bind in
        // initMagicIndicator runs before initViewPager gives the pager its adapter.
        initTitleData();
        initMagicIndicator();
        initViewPager();
    }

    @Override
    protected void loadData() {
        presenter.getAppVersion();
    }

    @Override
    public void showVersionInfo(String json) {

    }

    private void initMagicIndicator() {
        commonNavigator = new CommonNavigator(this);

        // Adjust mode spreads the four titles across the width of the strip instead of letting the
        // strip scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.color_333333));
                // The dimension is already resolved to pixels here, so it is set with
                // COMPLEX_UNIT_PX to avoid scaling it a second time.
                int textSize =  context.getResources().getDimensionPixelSize(R.dimen.dimen_15sp);
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.color_FD4C5C));
                simplePagerTitleView.setText(titles.get(index));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Title taps go through switchParentCateTab. The bound helper then moves
                        // the indicator as the pager changes page.
                        switchParentCateTab(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // The underline hugs the width of the title text (wrap-content mode) and uses the
                // same colour as a selected title.
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setXOffset(DensityUtil.dip2px(4));
                indicator.setRoundRadius(context.getResources().getDimensionPixelOffset(R.dimen.dimen_2dp));
                indicator.setLineHeight(context.getResources().getDimensionPixelOffset(R.dimen.dimen_3dp));
                indicator.setColors(context.getResources().getColor(R.color.color_FD4C5C));
                return indicator;
            }
        });
        mMagicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);

    }

    /**
     * The order here fixes tab positions 0 to 3 and must match the fragments added in
     * initViewPager.
     */
    private void initTitleData() {
        titles.add(getString(R.string.all));
        titles.add(getString(R.string.unSend));
        titles.add(getString(R.string.unReceived));
        titles.add(getString(R.string.confirm_received));
    }

    private void initViewPager() {
        // Null gives the unfiltered list; the string arguments are the status filters for tabs 1
        // to 3.
        allFragment = ExchangeOrderListFragment.newInstance(null);
        unSendFragment = ExchangeOrderListFragment.newInstance("1");
        unReceivedFragment = ExchangeOrderListFragment.newInstance("2");
        unSharedFragment = ExchangeOrderListFragment.newInstance("3");
        fragments.add(allFragment);
        fragments.add(unSendFragment);
        fragments.add(unReceivedFragment);
        fragments.add(unSharedFragment);

        PagerAdapter mPagerAdapter = new PagerAdapter(getSupportFragmentManager(),fragments);
        // Up to two pages on each side of the current one stay alive. From tab 1 or 2 that covers
        // every page, but from tab 0 page 3 is three away and falls outside the limit.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setAdapter(mPagerAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The tracking point is picked by page index: 0, 1 and 2 each have their own, and
                // every other index, with four pages only 3, falls to the last one.
                addBurial(position == 0 ? BurialPointBean.ymDuihuanCkAll : position == 1 ? BurialPointBean.ymDuihuanCkDfh : position == 2 ? BurialPointBean.ymDuihuanCkDsh : BurialPointBean.ymDuihuanCkDsd);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Moving the pager to another page also fires onPageSelected, so a tap records the same
     * tracking point as a swipe.
     */
    public void switchParentCateTab(int index) {
        currentTabIndex = index;
        mViewPager.setCurrentItem(currentTabIndex);
    }

    /**
     * 适配器
     */
    private static class PagerAdapter extends FragmentPagerAdapter {
        /**
         * The same list object the activity filled, not a copy; positions map straight to tab
         * indices.
         */
        private List<Fragment> fragments;

        PagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter asks for an item only when its fragment manager has no fragment
            // for that position yet, so each prebuilt instance is handed over once.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        /**
         * Because the superclass call is left out, a page scrolled outside the offscreen range
         * keeps its fragment attached instead of being detached.
         */
        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {

        }
    }


    /**
     * On an order status change (a confirmed receipt), the all list, the unReceived list (filter
     * "2") and the completed list (filter "3") reload; the unSend tab is not touched by it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void orderStatusChange(ExchangeOrderStatusChangeEvent event){
        if (allFragment != null){
            allFragment.loadData();
        }
        if (unReceivedFragment != null){
            unReceivedFragment.loadData();
        }
        // A page whose view is not made yet loads by itself when it is.
        if (unSharedFragment != null && unSharedFragment.getView() != null){
            unSharedFragment.loadData();
        }
    }

}
