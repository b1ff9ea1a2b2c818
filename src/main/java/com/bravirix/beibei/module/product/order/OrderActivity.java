/*
 * Shows the user's orders as five swipeable status tabs (all, unpaid, unsent, unreceived,
 * received), each backed by its own OrderFragment, with a search box and a customer-service button
 * above them. setView builds the screen by filling titles, then the tab strip that reads them,
 * then the pager whose fragments sit at the same indexes, and finally opens the tab picked by the
 * launching intent. Tab switches, search focus and service clicks are recorded through addBurial.
 * Order-status events arriving over EventBus between onCreate and willDestroy are routed to the
 * fragments that list the affected orders, which either drop the row in place or reload.
 */
package com.bravirix.beibei.module.product.order;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bravirix.beibei.R;
import com.bravirix.beibei.base.BaseBarActivity;
import com.bravirix.beibei.entity.BurialPointBean;
import com.bravirix.beibei.event.OrderStatusChangeEvent;
import com.bravirix.beibei.module.product.order.fragment.OrderFragment;
import com.bravirix.beibei.popup.SelectServicePopup;
import com.bravirix.beibei.utils.BarUtils;
import com.bravirix.beibei.utils.DensityUtil;
import com.bravirix.beibei.utils.ToastUtil;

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

public class OrderActivity extends BaseBarActivity implements View.OnClickListener, View.OnKeyListener {

    /**
     * Intent extra key read in setView; the stored value is shifted by one to pick the starting
     * tab, so leaving it out opens the first tab.
     */
    public static final String ARGUMENT_TYPE = "type";

    /**
     * Kept as fields as well as in fragments so orderStatusChange can reach each status list
     * directly; they stay null until initViewPager runs.
     */
    private OrderFragment allFragment;
    private OrderFragment unPayFragment;
    private OrderFragment unSendFragment;
    private OrderFragment unReceivedFragment;
    private OrderFragment confirmReceivedFragment;

    private AppCompatImageView back_iv;
    private View topView;
    private EditText searchEt;
    private ImageView right_image_iv;
    private MagicIndicator mMagicIndicator;
    private ViewPager mViewPager;

    /**
     * Written by switchParentCateTab each time a tab is chosen.
     */
    private int currentTabIndex;
    private int type;
    /**
     * Holds one label per tab, in the same order as fragments; the tab strip's count and labels
     * come from this list.
     */
    private List<String> titles = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();

    private CommonNavigator commonNavigator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here is matched by the unregister in willDestroy; without it
        // orderStatusChange would never be called.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void setView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_order);
        // Defaults to -1 when the extra is absent, which switchParentCateTab(type + 1) turns into
        // tab 0.
        type = getIntent().getIntExtra(ARGUMENT_TYPE, -1);
        setToolbarVisible(true);
        setIcon(R.mipmap.ic_white_back);
        setTitle(getString(R.string.my_order_title));
        setTitleColor(getResources().getColor(R.color.white));
        setToolbarBackgroundColor(getResources().getColor(R.color.color_FD4C5C));
        setToolbarCall(true, R.mipmap.ic_service_white, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new SelectServicePopup(getActivity()).setPopupGravity(Gravity.BOTTOM).showPopupWindow();
            }
        });
        bindView(R.id.search_view, false);
        bindView(R.id.top_view, false);
        searchEt = bindView(R.id.search_et);
        searchEt.setHint(getString(R.string.input_product_name_or_phone));
        right_image_iv = bindView(R.id.right_image_iv);
        topView = bindView(R.id.top_view);
        back_iv = bindView(R.id.back_iv);
        back_iv.setVisibility(View.VISIBLE);
        right_image_iv.setImageResource(R.mipmap.ic_service_white);
        right_image_iv.setOnClickListener(this);
        back_iv.setOnClickListener(this);
        searchEt.setOnKeyListener(this);
        // Records the search burial each time the box gains focus, not once per visit.
        searchEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    addBurial(BurialPointBean.ymGoodsOrderCkSearch);
                }
            }
        });
        // The cast holds only while top_view's parent is a ConstraintLayout; any other parent type
        // throws ClassCastException here.
        ConstraintLayout.LayoutParams topViewLayoutParams = (ConstraintLayout.LayoutParams) topView.getLayoutParams();
        topViewLayoutParams.height = BarUtils.paddingHeight;
        topView.setLayoutParams(topViewLayoutParams);
        mMagicIndicator = bindView(R.id.magic_indicator);
        mViewPager = bindView(R.id.view_pager);
        // Order matters: the tab strip adapter reads titles, and the pager needs its adapter
        // before initViewPager selects the starting tab.
        initTitleData();
        initMagicIndicator();
        initViewPager();
    }

    private void initMagicIndicator() {
        commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the five titles across the strip's full width instead of letting it
        // scroll.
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
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.dimen_15sp));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.color_FD4C5C));
                simplePagerTitleView.setText(titles.get(index));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Selecting through the pager rather than the strip lets ViewPagerHelper
                        // move the indicator and lets the page-change listener log the tab, the
                        // same as for a swipe.
                        switchParentCateTab(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setXOffset(DensityUtil.dip2px(4.0F));
                indicator.setRoundRadius(context.getResources().getDimensionPixelOffset(R.dimen.dimen_2dp));
                indicator.setLineHeight(context.getResources().getDimensionPixelOffset(R.dimen.dimen_3dp));
                indicator.setColors(context.getResources().getColor(R.color.color_FD4C5C));
                return indicator;
            }
        });
        mMagicIndicator.setNavigator(commonNavigator);
        // Links the strip to the pager so swipes move the indicator and recolour the titles.
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Acts once per Enter press by checking only the key-up, and warns only when the trimmed
        // text is empty, so a query of spaces counts as empty.
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
            if (searchEt.getEditableText().toString().trim().length() == 0) {
                ToastUtil.showToast(getString(R.string.please_input_search_word));
            }
        }
        // Returning false leaves the key event unconsumed, so the EditText still handles Enter
        // itself.
        return false;
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back_iv) {
            //返回
            finish();
        } else if (id == R.id.right_image_iv) {
            // Unlike the toolbar call button set up in setView, this path records a burial before
            // opening the same service popup.
            addBurial(BurialPointBean.ymGoodsOrderCkServiceOnline);
            new SelectServicePopup(getActivity()).setPopupGravity(Gravity.BOTTOM).showPopupWindow();
        }
    }

    private void initTitleData() {
        titles.add(getString(R.string.all));
        titles.add(getString(R.string.unPay));
        titles.add(getString(R.string.unSend));
        titles.add(getString(R.string.unReceived));
        titles.add(getString(R.string.confirm_received));
    }

    private void initViewPager() {
        // The five fragments get status arguments in the same order as the titles, so index i of
        // titles, fragments and the burial mapping below all describe the same tab.
        allFragment = OrderFragment.newInstance("");
        unPayFragment = OrderFragment.newInstance("0");
        unSendFragment = OrderFragment.newInstance("50");
        unReceivedFragment = OrderFragment.newInstance("80");
        confirmReceivedFragment = OrderFragment.newInstance("100");
        fragments.add(allFragment);
        fragments.add(unPayFragment);
        fragments.add(unSendFragment);
        fragments.add(unReceivedFragment);
        fragments.add(confirmReceivedFragment);
        PagerAdapter adapter = new PagerAdapter(getSupportFragmentManager(), fragments);
        // Keeps two pages on each side alive, so from the middle tab (index 2) all five are held.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setAdapter(adapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                String buryingPageName;
                // Every index from 4 upward falls through to the finished-order burial.
                if (position == 0) {
                    buryingPageName = BurialPointBean.ymGoodsOrderCkOrderAll;
                } else if (position == 1) {
                    buryingPageName = BurialPointBean.ymGoodsOrderCkOrderDfk;
                } else if (position == 2) {
                    buryingPageName = BurialPointBean.ymGoodsOrderCkOrderDfh;
                } else if (position == 3) {
                    buryingPageName = BurialPointBean.ymGoodsOrderCkOrderDsh;
                } else {
                    buryingPageName = BurialPointBean.ymGoodsOrderCkOrderFinish;
                }
                addBurial(buryingPageName);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Shifts the intent value onto the tab list: -1 gives the all tab at index 0, 0 gives
        // index 1, and 3 gives the last tab at index 4.
        switchParentCateTab(type + 1);
    }

    private void hideKeyBoard() {
    }

    /**
     * Hands the pager the fragments created in initViewPager rather than creating them in getItem,
     * so each index maps to one fixed instance.
     */
    private static class PagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragments;

        PagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Pages are kept instead of being destroyed
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    /**
     * Called both for the initial tab and for title clicks; position must be a valid pager index.
     */
    public void switchParentCateTab(int position) {
        currentTabIndex = position;
        mViewPager.setCurrentItem(position);
    }

    @Override
    protected void willDestroy() {
        super.willDestroy();
        // Paired with the register call in onCreate so the bus drops its reference to this
        // activity when it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * MAIN mode delivers on the UI thread, so the fragments' list updates can run directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void orderStatusChange(OrderStatusChangeEvent event) {
        // A deleted order can only appear in the all and received lists, so those two drop the row
        // by id without a reload.
        if(event.getAction() == 1){
            //删除订单
            if(allFragment != null){
                allFragment.removeAdapterItem(event.getOrderId());
            }
            if(confirmReceivedFragment != null){
                confirmReceivedFragment.removeAdapterItem(event.getOrderId());
            }
        }else if(event.getAction() == 2){
            //取消订单
            if(allFragment != null){
                allFragment.refreshData();
            }
            if(unPayFragment != null){
                unPayFragment.removeAdapterItem(event.getOrderId());
            }
        }else if(event.getAction() == 3){
            //支付订单
            if(allFragment != null){
                allFragment.refreshData();
            }
            if(unPayFragment != null){
                unPayFragment.refreshData();
            }
            if(confirmReceivedFragment != null){
                confirmReceivedFragment.refreshData();
            }
        }else if(event.getAction() == 4){
            //确认收货
            if(allFragment != null){
                allFragment.refreshData();
            }
            if(unReceivedFragment != null){
                unReceivedFragment.refreshData();
            }
            if(confirmReceivedFragment != null){
                confirmReceivedFragment.refreshData();
            }
        }else if(event.getAction() == 5){
            //申请退款。
            if(allFragment != null){
                allFragment.refreshData();
            }
            if(unPayFragment != null){
                unPayFragment.refreshData();
            }
            if(unSendFragment != null){
                unSendFragment.refreshData();
            }
        }
    }
}
