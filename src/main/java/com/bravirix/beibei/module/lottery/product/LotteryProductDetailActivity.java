/*
 * Shows a lottery product's detail screen and lets a logged-in user start a draw. setView binds
 * the views, makes the banner square, wires the clicks to ARouter routes (each click also calls
 * addBurial with a BurialPointBean constant) and builds a four-tab pager driven by a
 * MagicIndicator. loadData asks the presenter for the product detail and the share list, and the
 * presenter answers through the viewer callbacks that fill the views. mDrawProductDetailBean stays
 * null until the detail arrives, and the buy popup waits on it. A successful draw, or a DrawEvent
 * of type 2 from EventBus, reloads the join and history fragments.
 */
package com.bravirix.beibei.module.lottery.product;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.bravirix.beibei.R;
import com.bravirix.beibei.base.BaseBarActivity;
import com.bravirix.beibei.entity.BurialPointBean;
import com.bravirix.beibei.entity.CurrentUserWinBean;
import com.bravirix.beibei.entity.DrawGoodRecordSubListEntity;
import com.bravirix.beibei.entity.DrawProductDetailBean;
import com.bravirix.beibei.entity.DrawStatusEntity;
import com.bravirix.beibei.entity.DrawWinnerEntity;
import com.bravirix.beibei.entity.MineBaskInSingleBean;
import com.bravirix.beibei.entity.StartDrawEntity;
import com.bravirix.beibei.event.DrawEvent;
import com.bravirix.beibei.framework.mvp.PresenterLifeCycle;
import com.bravirix.beibei.module.lottery.adapter.DrawShareAdapter;
import com.bravirix.beibei.module.lottery.presenter.LotteryProductDetailPresenter;
import com.bravirix.beibei.module.lottery.presenter.LotteryProductDetailViewer;
import com.bravirix.beibei.module.product.detail.adapter.ProjectDetailBannerAdapter;
import com.bravirix.beibei.popup.BuyProductPopup;
import com.bravirix.beibei.popup.SystemMessageWithTitlePopup;
import com.bravirix.beibei.route.ARouterPath;
import com.bravirix.beibei.services.UserInfoHelper;
import com.bravirix.beibei.utils.CheckUtils;
import com.bravirix.beibei.utils.DensityUtil;
import com.youth.banner.Banner;
import com.youth.banner.indicator.RectangleIndicator;
import com.youth.banner.util.BannerUtils;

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

public class LotteryProductDetailActivity extends BaseBarActivity implements LotteryProductDetailViewer {

    public final static String ARGUMENT_PRODUCT_ID = "productId";

    /**
     * Built at field initialisation with this activity as its viewer, so presenter results come
     * back through the show and success callbacks below.
     */
    @PresenterLifeCycle
    LotteryProductDetailPresenter presenter = new LotteryProductDetailPresenter(this);

    /**
     * Null when the intent carries no such extra. In that case loadData and every route that
     * forwards it pass null on.
     */
    @Autowired(name = ARGUMENT_PRODUCT_ID)
    String productId;

    private ConstraintLayout mLotteryTotalCountCl;
    private TextView mLotteryTotalCountTv;
    private TextView mLuckyDrawFormula;
    private LinearLayout mContainerOne;
    private LinearLayout mContainerTwo;
    private ConstraintLayout mContainerThree;
    private View mViewLine;
    private TextView mJoiningTogetherSeveral;
    private TextView mSeveralNumber;
    private TextView mDrawTotalSize;
    private ConstraintLayout mContainerFour;
    private View mDrawShellView;
    private TextView mDrawShellTv;
    private RecyclerView mDrawShareRv;
    private ConstraintLayout mInfCl;
    private Banner mBanner;
    private TextView mProductNameTv;
    private TextView mProductTypeTv;
    private TextView mProductPriceTv;
    private TextView mProductOriginPriceTv;
    private View mPriceDiv;
    private MagicIndicator mMagicIndicator;
    private ViewPager mViewPager;
    private ConstraintLayout mBottomCl;
    private TextView mShellCountTv;
    private TextView mGetShellTv;
    private TextView mBuyNowTv;
    private TextView mDrawShellDetailsTv;
    private TextView mViewCountDetailsTv;
    private CollapsingToolbarLayout mCollapsingToolbar;
    private AppBarLayout mAppBarLayout;

    /**
     * Shows the share ("bask in single") items. Its click handler reads items through getData, so
     * positions index whatever list was last set.
     */
    private DrawShareAdapter drawShareAdapter;

    /**
     * Only the starting, empty data for the adapter. showShareListView swaps in the presenter's
     * list through setList.
     */
    private List<MineBaskInSingleBean> drawShareList = new ArrayList<>();

    /**
     * Order must match fragments: titles.get(i) labels fragments.get(i), and both are filled in
     * setView.
     */
    private List<String> titles = new ArrayList<>();
    private CommonNavigator commonNavigator;
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Written only by switchParentCateTab, and not updated when the user swipes between pages.
     */
    private int currentTabIndex;

    /**
     * These fragment references let showProductDetailView push images and let the draw paths
     * trigger reloads. The winner fragment is created inline and not kept.
     */
    private LotteryProductDetailFragment lotteryProductDetailFragment;
    private LotteryJoinFragment lotteryJoinFragment;

    private LotteryDrawHistoryFragment lotteryDrawHistoryFragment;

    /**
     * Null until showProductDetailView runs. showBuyPop returns early while it is null, and
     * startDrawSuccess forwards it to the success screen.
     */
    private DrawProductDetailBean mDrawProductDetailBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here pairs with unregister in willDestroy, so EventBus stops delivering
        // DrawEvent once the activity is being destroyed.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void willDestroy() {
        super.willDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void setView(Bundle savedInstanceState) {

        setContentView(R.layout.activity_lottery_product_detail);
        setTitle(getString(R.string.product_detail_title));
        // Reads the extra directly, so productId comes from the intent even if injection has not
        // run yet.
        productId = getIntent().getStringExtra(ARGUMENT_PRODUCT_ID);

        mAppBarLayout = bindView(R.id.app_bar_layout);
        mCollapsingToolbar = bindView(R.id.collapsing_toolbar);
        mBanner = bindView(R.id.banner);
        mBanner.setIntercept(false);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        // Casts to ConstraintLayout params, so the banner's parent in the layout must be a
        // ConstraintLayout. Setting the height to the screen width in pixels makes it square, e.g.
        // a 1080 px wide screen gives a 1080 × 1080 banner.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mBanner.getLayoutParams();
        layoutParams.height = screenWidth;
        mBanner.setLayoutParams(layoutParams);
        mPriceDiv = bindView(R.id.price_div);
        mLotteryTotalCountCl = bindView(R.id.lottery_total_count_cl);
        mLotteryTotalCountTv = bindView(R.id.lottery_total_count_tv);
        mContainerOne = bindView(R.id.container_one);
        mContainerTwo = bindView(R.id.container_two);
        mContainerThree = bindView(R.id.container_three);
        mViewLine = bindView(R.id.view_line);
        mLuckyDrawFormula = bindView(R.id.lucky_draw_formula);
        mJoiningTogetherSeveral = bindView(R.id.joining_together_several);
        mSeveralNumber = bindView(R.id.several_number);
        mDrawTotalSize = bindView(R.id.draw_total_size);
        mContainerFour = bindView(R.id.container_four);
        mDrawShellView = bindView(R.id.draw_shell_view);
        mDrawShellTv = bindView(R.id.draw_shell_tv);
        mInfCl = bindView(R.id.inf_cl);
        mProductNameTv = bindView(R.id.product_name_tv);
        mProductTypeTv = bindView(R.id.product_type_tv);
        mProductPriceTv = bindView(R.id.product_price_tv);
        mProductOriginPriceTv = bindView(R.id.product_origin_price_tv);
        mBottomCl = bindView(R.id.bottom_cl);

        mShellCountTv = bindView(R.id.shell_count_tv);
        // Shell count is read once here and refreshed only in startDrawSuccess.
        mShellCountTv.setText("您有" + UserInfoHelper.getInstance().getUserShellCount());

        mGetShellTv = bindView(R.id.get_shell_tv);
        mBuyNowTv = bindView(R.id.buy_now_tv);
        // Logged-in users get the buy popup; others are routed to login. The popup still needs the
        // product detail to have loaded.
        mBuyNowTv.setOnClickListener(v -> {
            addBurial(BurialPointBean.ymCjGoodsDetailCkJoinNow);
            if (UserInfoHelper.getInstance().isLogin()) {
                showBuyPop();
            } else {
                ARouter.getInstance()
                        .build(ARouterPath.LoginPath)
                        .navigation();
            }
        });

        mDrawShellDetailsTv = bindView(R.id.draw_shell_details_tv);
        mViewCountDetailsTv = bindView(R.id.view_count_details_tv);

        // The share list screen receives this product's id under the key "goodsId", not
        // "productId".
        mDrawShellDetailsTv.setOnClickListener(v -> {
            addBurial(BurialPointBean.ymCjGoodsDetailCkSdMore);
            ARouter.getInstance()
                    .build(ARouterPath.LuckyBaskSingle)
                    .withString("goodsId", productId)
                    .navigation();
        });

        // Opens the generic WebView route with a fixed calculation page URL and the count-detail
        // title string.
        mViewCountDetailsTv.setOnClickListener(v -> {
            addBurial(BurialPointBean.ymCjGoodsDetailCkDetail);
            ARouter.getInstance()
                    .build(ARouterPath.WebView)
                    .withString("url", "http://static.calc-site.example/calculation")
                    .withString("title", getString(R.string.count_detail_title))
                    .navigation();
        });

        mGetShellTv.setOnClickListener(v -> {
            addBurial(BurialPointBean.ymCjGoodsDetailCkGetBeike);
            ARouter.getInstance()
                    .build(ARouterPath.PointBuyList)
                    .navigation();
        });

        // Draws the original (line) price with a strike-through, next to the current price.
        mProductOriginPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        mDrawShareRv = bindView(R.id.draw_share_rv);
        // Horizontal list. Nested scrolling is turned off so its scrolls are not dispatched to a
        // nested-scrolling parent such as the collapsing app bar.
        mDrawShareRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mDrawShareRv.setNestedScrollingEnabled(false);

        drawShareAdapter = new DrawShareAdapter(drawShareList);
        mDrawShareRv.setAdapter(drawShareAdapter);

        drawShareAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Opens the detail screen for the tapped item, passed as a Serializable "detail"
                // with source "lottery".
                addBurial(BurialPointBean.ymCjGoodsDetailCkSd);
                ARouter.getInstance().build(ARouterPath.MineBaskInSingleDetail)
                        .withString("source", "lottery")
                        .withSerializable("detail", drawShareAdapter.getData().get(position)).navigation();

            }
        });

        mMagicIndicator = bindView(R.id.magic_indicator);
        mViewPager = bindView(R.id.view_pager);

        // Order matters. The titles must exist before the navigator adapter reports its count, and
        // the indicator is bound to mViewPager before initViewPager gives the pager its adapter.
        initTitleData();
        initMagicIndicator();
        initViewPager();
    }

    /**
     * Four tabs: joining, image-and-text detail, history winners, draw record. Indices 0–3 line up
     * with the fragment order in initViewPager.
     */
    private void initTitleData() {
        titles.add(getString(R.string.joining));
        titles.add(getString(R.string.product_image_and_text_detail));
        titles.add(getString(R.string.history_draw_player));
        titles.add(getString(R.string.draw_record_text));
    }

    private void initMagicIndicator() {
        commonNavigator = new CommonNavigator(this);
        // Adjust mode lets the four titles share the indicator's width instead of scrolling.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // One title view is built per index. Tapping it switches the pager to that same
                // index through switchParentCateTab.
                SimplePagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(getResources().getColor(R.color.color_333333));
                colorTransitionPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.dimen_14sp));
                colorTransitionPagerTitleView.setSelectedColor(getResources().getColor(R.color.color_FD4C5C));
                colorTransitionPagerTitleView.setText(titles.get(index));
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switchParentCateTab(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(final Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                // The underline follows the title's content width, with a 4 dp x offset, a 2 dp
                // corner radius, a 3 dp height and the selected-text colour.
                linePagerIndicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                linePagerIndicator.setXOffset(DensityUtil.dip2px(4));
                linePagerIndicator.setRoundRadius(context.getResources().getDimensionPixelOffset(R.dimen.dimen_2dp));
                linePagerIndicator.setLineHeight(context.getResources().getDimensionPixelOffset(R.dimen.dimen_3dp));
                linePagerIndicator.setColors(context.getResources().getColor(R.color.color_FD4C5C));
                return linePagerIndicator;
            }
        });
        mMagicIndicator.setNavigator(commonNavigator);
        // ViewPagerHelper.bind forwards the pager's scroll and selection events to the indicator,
        // so the highlighted title follows swipes as well as taps.
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
    }

    private void initViewPager() {

        // The detail fragment is created without a productId. Its images arrive later through
        // showDetailImage once the product detail loads.
        lotteryProductDetailFragment = LotteryProductDetailFragment.newInstance();
        lotteryDrawHistoryFragment = LotteryDrawHistoryFragment.newInstance(productId);
        lotteryJoinFragment = LotteryJoinFragment.newInstance(productId);
        // The add order (join, detail, winners, record) must stay aligned with initTitleData and
        // with the position mapping in onPageSelected.
        fragments.add(lotteryJoinFragment);
        fragments.add(lotteryProductDetailFragment);
        fragments.add(LotteryHistoryWinPlayerFragment.newInstance(productId));
        fragments.add(lotteryDrawHistoryFragment);

        PagerAdapter pagerAdapter = new PagerAdapter(getSupportFragmentManager(), fragments);

        // Keeps up to two pages on each side alive. With four pages, sitting on page 0 retains
        // pages 1 and 2 and page 3 may be dropped.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Maps the selected page to its analytics constant: 0 joining, 1 goods detail, 2
                // lucky winner, 3 join record. Any other position falls through to the last
                // constant.
                String burial = position == 0 ? BurialPointBean.ymCjGoodsDetailCkJoinIng : position == 1 ? BurialPointBean.ymCjGoodsDetailCkGoodsDetail :
                        position == 2 ? BurialPointBean.ymCjGoodsDetailCkLuckyWinner :
                                position == 3 ? BurialPointBean.ymCjGoodsDetailCkJoinRecord :
                                        BurialPointBean.ymGoodsOrderCkOrderFinish;
                addBurial(burial);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void showProductDetailView(DrawProductDetailBean drawProductDetailBean) {

        // Stored first so that showBuyPop and startDrawSuccess can use the bean even if a later
        // step in this method throws.
        mDrawProductDetailBean = drawProductDetailBean;

        // The banner is configured only when the carousel list is non-empty. With a null or empty
        // list it keeps no adapter.
        if (drawProductDetailBean.getCarouselImgList() != null && drawProductDetailBean.getCarouselImgList().size() > 0) {
            mBanner.setAdapter(new ProjectDetailBannerAdapter(drawProductDetailBean.getCarouselImgList()));
            mBanner.setIndicator(new RectangleIndicator(getActivity()));
            mBanner.setIndicatorSpace(BannerUtils.dp2px(4));
            mBanner.setIndicatorRadius(0);
            mBanner.setBannerRound2(0);
        }

        // The price field shows getTotalNumber, the same value used by the two count labels below.
        mProductPriceTv.setText(String.valueOf(drawProductDetailBean.getTotalNumber()));
        // linePrice is treated as hundredths of the unit. For example, 12990 / 100F gives 129.9,
        // and String.valueOf yields "129.9" before CheckUtils.moneyFormat and the money_unit
        // prefix are applied.
        mProductOriginPriceTv.setText(getString(R.string.money_unit) + CheckUtils.moneyFormat(String.valueOf(drawProductDetailBean.getLinePrice() / 100F)));
        mProductTypeTv.setText(drawProductDetailBean.getDescript());
        mProductNameTv.setText(drawProductDetailBean.getName());
        mLotteryTotalCountTv.setText("共" + drawProductDetailBean.getTotalNumber() + "个");
        mDrawTotalSize.setText("(" + drawProductDetailBean.getTotalNumber() + ")");
        // The total-count panel is made visible only after a detail has arrived.
        mLotteryTotalCountCl.setVisibility(View.VISIBLE);

        // Images are forwarded only when the fragment exists and the detail image list is non-null
        // and non-empty.
        if (lotteryProductDetailFragment != null && mDrawProductDetailBean.getDetailImgList() != null
                && mDrawProductDetailBean.getDetailImgList().size() > 0) {
            lotteryProductDetailFragment.showDetailImage(mDrawProductDetailBean.getDetailImgList());
        }
    }

    /**
     * This viewer callback and the others left empty below do nothing on this screen. The
     * presenter may still call them.
     */
    @Override
    public void showPeriodDrawRecordListView(List<DrawGoodRecordSubListEntity> drawGoodRecordSubListEntities) {

    }

    @Override
    public void showDrawStatusView(DrawStatusEntity drawStatusEntity) {

    }

    @Override
    public void showWinner(DrawWinnerEntity drawWinnerEntity) {

    }

    @Override
    public void showShareListView(List<MineBaskInSingleBean> mineBaskInSingleBeans) {

        // The list must be non-null. An empty list hides the whole share section; a non-empty one
        // replaces the adapter's data.
        if (mineBaskInSingleBeans.size() == 0) {
            mContainerFour.setVisibility(View.GONE);
        } else {
            drawShareAdapter.setList(mineBaskInSingleBeans);
        }
    }

    @Override
    public void startDrawSuccess(StartDrawEntity data) {
        // Runs after presenter.startDraw succeeds. It first refreshes the shell count the draw may
        // have changed, then opens the success screen with the draw result and the stored product
        // bean.
        mShellCountTv.setText("您有" + UserInfoHelper.getInstance().getUserShellCount());
        ARouter.getInstance().build(ARouterPath.ParticipateSuccess)
                .withSerializable("data", data)
                .withSerializable("product", mDrawProductDetailBean)
                .navigation();
        // Reloads the history and join lists so that the new participation shows when the user
        // returns.
        if (lotteryDrawHistoryFragment != null) {
            lotteryDrawHistoryFragment.loadData();
        }
        if (lotteryJoinFragment != null) {
            lotteryJoinFragment.loadData();
        }

    }

    @Override
    public void joinDrawSuccess(StartDrawEntity data) {

    }

    @Override
    public void checkDrawWinSuccess(CurrentUserWinBean currentUserWinBean) {

    }


    /**
     * Public, so other code can change tabs. Title taps route here.
     */
    public void switchParentCateTab(int tabIndex) {
        currentTabIndex = tabIndex;
        mViewPager.setCurrentItem(tabIndex);
    }

    @Override
    protected void loadData() {
        // Two independent requests whose results come back through showProductDetailView and
        // showShareListView. Either may arrive first.
        presenter.loadProductDetail(productId);
        presenter.loadShareList(productId);
    }

    /**
     * Stores the activity's fragments list itself, so later additions to that list change
     * getCount.
     */
    private static class PagerAdapter extends FragmentPagerAdapter {

        private List<Fragment> fragments;

        PagerAdapter(FragmentManager manager, List<Fragment> fragments) {
            super(manager);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return this.fragments.get(position);
        }

        @Override
        public int getCount() {
            return this.fragments.size();
        }

        /**
         * Leaving this empty overrides FragmentPagerAdapter's default detaching. Pages that scroll
         * out of the offscreen range stay attached with their views.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // do nothing.
        }
    }

    private void showBuyPop() {

        // Without a loaded detail there is nothing to show, so taps before the presenter responds
        // are ignored.
        if (mDrawProductDetailBean == null) {
            return;
        }

        // The popup gets the total count and the bean. Its startDraw callback sends the chosen num
        // and minutes with productId to the presenter, and a success comes back in
        // startDrawSuccess.
        BuyProductPopup buyProductPopup = new BuyProductPopup(getActivity(), false, mDrawProductDetailBean.getTotalNumber(), mDrawProductDetailBean, new BuyProductPopup.PopViewClickListener() {
            @Override
            public void joinDraw(String amount) {
            }

            @Override
            public void startDraw(String num, String minutes) {

                addBurial(BurialPointBean.ymCjGoodsDetailCkJoinNowTc);
                presenter.startDraw(productId, num, minutes);
            }

            @Override
            public void numberClick() {
                addBurial(BurialPointBean.ymCjGoodsDetailCjJoinNumberDetail);
            }

            @Override
            public void getShellClick() {
                addBurial(BurialPointBean.ymCjGoodsDetailCkGetBeike);
                ARouter.getInstance()
                        .build(ARouterPath.PointBuyList)
                        .navigation();
            }
        });
        buyProductPopup.setPopupGravity(Gravity.BOTTOM).showPopupWindow();

        // The cancel handler is attached after showPopupWindow, so it takes effect on the popup
        // already on screen.
        buyProductPopup.setCancelBtnClick(view -> {
            addBurial(BurialPointBean.ymCjGoodsDetailCkWish);
            buyProductPopup.dismiss();

        });
    }

    /**
     * Shows a centred win dialog. Confirm routes to the exchange center with a null exchangeCode,
     * and both buttons dismiss the dialog after logging.
     */
    private void showWinPop() {
        SystemMessageWithTitlePopup popup = new SystemMessageWithTitlePopup(this);
        popup.setPopupGravity(Gravity.CENTER).showPopupWindow();
        popup.setConfirmText(getString(R.string.get_the_gift));
        popup.setCancelText(getString(R.string.get_the_gift_later));
        popup.setMessageText("您参与的7979期【中国黄金40克】抽奖 活动已中奖！");
        popup.setTitleText(getString(R.string.win_the_lottery_hint));
        popup.setConfirmClick(view -> {
            addBurial(BurialPointBean.ymCjLuckyTcCkGoDj);
            ARouter.getInstance().build(ARouterPath.ExchangeCenter)
                    .withString("exchangeCode", null)
                    .navigation();
            popup.dismiss();
        });
        popup.setCancelClick(view -> {
            addBurial(BurialPointBean.ymCjLuckyTcCkProcessLate);
            popup.dismiss();
        });
    }

    /**
     * Shows a centred lose dialog. Confirm reopens the buy popup through showBuyPop, which only
     * appears if the product detail has loaded.
     */
    private void showLosePop() {
        SystemMessageWithTitlePopup popup = new SystemMessageWithTitlePopup(this);
        popup.setPopupGravity(Gravity.CENTER).showPopupWindow();
        popup.setConfirmText(getString(R.string.join_the_next_phase));
        popup.setCancelText(getString(R.string.i_know_hint2));
        popup.setMessageText("您参与的7979期【中国黄金40克】抽奖 活动已中奖！");
        popup.setTitleText(getString(R.string.lose_the_lottery_hint));
        popup.setConfirmClick(view -> {
            addBurial(BurialPointBean.ymCjLuckyTcCkJoinNew);
            showBuyPop();
            popup.dismiss();
        });
        popup.setCancelClick(view -> {
            addBurial(BurialPointBean.ymCjLuckyTcCkIKnow);
            popup.dismiss();
        });
    }

    /**
     * Delivered on the main thread, because the fragment reloads may touch views. Events with any
     * type other than 2 are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void drawEvent(DrawEvent event) {
        // type 2: draw data changed, reload the lists
        if (event.getType() == 2) {
            if (lotteryDrawHistoryFragment != null) {
                lotteryDrawHistoryFragment.loadData();
            }
            if (lotteryJoinFragment != null) {
                lotteryJoinFragment.loadData();
            }
        }
    }
}
