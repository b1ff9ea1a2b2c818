/*
 * Builds a lottery home screen with a banner carousel, a scrolling marquee of recent winners, a
 * strip of draw periods that each show a countdown or a winner, and a two-column product grid
 * split into three tabs with paging. User actions and lifecycle hooks ask the presenter for data,
 * and the presenter answers through the LotteryIndexViewer callbacks below, which fill the views.
 * Each tab keeps its own page counter and cached list, and the shared page field mirrors whichever
 * tab is active. The beanList entries stay aligned by index with the children of testContainer. A
 * countdown that ends asks for the period's winner, and a winner in the first slot triggers a
 * fetch that puts a new period at the front.
 */
package com.bravirix.beibei.module.lottery.index;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.iwgang.countdownview.CountdownView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gongwen.marqueen.SimpleMF;
import com.gongwen.marqueen.SimpleMarqueeView;
import com.bravirix.beibei.R;
import com.bravirix.beibei.base.BaseBarActivity;
import com.bravirix.beibei.entity.BannersBean;
import com.bravirix.beibei.entity.BeingFoughtCenterBean;
import com.bravirix.beibei.entity.BeingFoughtCenterDataBean;
import com.bravirix.beibei.entity.BurialPointBean;
import com.bravirix.beibei.entity.DrawWinnerEntity;
import com.bravirix.beibei.entity.LotteryMessageBean;
import com.bravirix.beibei.entity.ProductListContentBean;
import com.bravirix.beibei.entity.RecommendListBean;
import com.bravirix.beibei.framework.mvp.PresenterLifeCycle;
import com.bravirix.beibei.module.lottery.adapter.BeingFoughtAdapter;
import com.bravirix.beibei.module.lottery.adapter.LotteryProductAdapter;
import com.bravirix.beibei.module.lottery.index.presenter.LotteryIndexPresenter;
import com.bravirix.beibei.module.lottery.index.presenter.LotteryIndexViewer;
import com.bravirix.beibei.module.product.index.adapter.ImageNetAdapter;
import com.bravirix.beibei.route.ARouterPath;
import com.bravirix.beibei.route.LoginNavigationCallback;
import com.bravirix.beibei.services.UserInfoHelper;
import com.bravirix.beibei.utils.CollectionUtils;
import com.bravirix.beibei.utils.DensityUtil;
import com.bravirix.beibei.utils.GlideUtils;
import com.bravirix.beibei.utils.TextUtil;
import com.bravirix.beibei.utils.ViewHolder;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.youth.banner.Banner;
import com.youth.banner.indicator.RectangleIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.util.BannerUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen and viewer in one class: the presenter calls back into the getXxxSuccess and show
 * methods, and each of them writes straight into the views bound in setView.
 */
public class LotteryIndexActivity extends BaseBarActivity implements LotteryIndexViewer {

    /**
     * Built when the field is initialised, with this activity as its viewer, so it exists before
     * setView or loadData call it.
     */
    @PresenterLifeCycle
    LotteryIndexPresenter presenter = new LotteryIndexPresenter(this);

    private SmartRefreshLayout smartRefreshLayout;

    private Banner banner;

    private SimpleMarqueeView<String> marqueeView;

    private BeingFoughtAdapter beingFoughtAdapter;

    /**
     * Period beans that are on screen; index i matches child i of testContainer. It stays null
     * until the first non-empty period response arrives.
     */
    private List<BeingFoughtCenterBean> beanList;

    /**
     * Backing list for beingFoughtAdapter, which shows the horizontal being_fought_list. Nothing
     * in this class adds to it.
     */
    private List<BeingFoughtCenterBean> foughtBeans = new ArrayList<>();

    /**
     * Page number sent with the next recommend request; it copies the active tab's counter and is
     * the value the load-more failure check reads.
     */
    private int page = 1;

    /**
     * Page counters for the tabs with searchType 1, 2 and 3. Each one starts at 1, goes up before
     * a load-more request and comes back down when that request fails.
     */
    private int hotPage = 1;

    private int sentimentPage = 1;

    private int latestPage = 1;

    /**
     * Number of products asked for per recommend request.
     */
    private int pageSize = 10;

    /**
     * Active product tab: 1 for hot recommended, 2 for sentiment, 3 for latest. It also selects
     * the list that load-more extends.
     */
    private int searchType = 1;

    private RecyclerView mBottomList;
    private List<RecommendListBean> productBeanList;
    private LotteryProductAdapter productAdapter;
    private RecyclerView mBeingFoughtList;
    /**
     * Cached products for each tab. A tab click swaps the cached list into the adapter, so the
     * three tabs keep their pages when the user moves between them.
     */
    private List<RecommendListBean> hotProductBeanList = new ArrayList<>();
    private List<RecommendListBean> sentimentProductBeanList = new ArrayList<>();
    private List<RecommendListBean> latestProductBeanList = new ArrayList<>();
    /**
     * Vertical holder for period item views, filled by hand instead of through an adapter; child
     * order must match beanList.
     */
    private LinearLayout testContainer;


    /**
     * Binds every view and listener once. The data is fetched afterwards in loadData, and the
     * refresh, tab and countdown callbacks fetch it again later.
     */
    @Override
    protected void setView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_lottery_index);
        setTitle(getString(R.string.text_lucky_draw));
        smartRefreshLayout = bindView(R.id.smartRefreshLayout);
        // Pull-to-refresh and load-more share one listener. The two gestures reload different
        // parts of the screen.
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Moves the active tab's counter forward before the request. Example: with hotPage
                // at 1, a load-more on the hot tab sets hotPage and page to 2 and asks for page 2.
                // A failure rolls the counter back in getDrawGoodsRecommendLoadMoreFail.
                if (searchType == 1) {
                    hotPage = hotPage + 1;
                    page = hotPage;
                } else if (searchType == 2) {
                    sentimentPage = sentimentPage + 1;
                    page = sentimentPage;
                } else if (searchType == 3) {
                    latestPage = latestPage + 1;
                    page = latestPage;
                }
                presenter.getDrawGoodsRecommend(page, pageSize, searchType);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh reloads only the winners marquee and the period strip; the banner and
                // product grid keep their data. Either success callback ends the refresh
                // animation.
                presenter.getDrawWonMessage();
                presenter.getDrawPeriodPublish();
            }
        });
        banner = bindView(R.id.banner);
        // The bask and redeem routes pass a LoginNavigationCallback, while the shell-points and
        // rule routes below call navigation without one.
        bindView(R.id.lucky_bask_single, v -> ARouter.getInstance()
                .build(ARouterPath.LuckyBaskSingle)
                .navigation(LotteryIndexActivity.this, new LoginNavigationCallback()));
        bindView(R.id.lottery_get_shell, v -> ARouter.getInstance().build(ARouterPath.PointBuyList)
                        .withString("title", "")
                        .navigation()
                );
        bindView(R.id.lottery_into_rule, v -> ARouter.getInstance()
                .build(ARouterPath.WebView)
                .withString("url", "http://static.lottery.example/ruleDetail")
                .withString("title", getString(R.string.lottery_into_rule))
                .navigation());
        // Passes exchangeCode as an explicit null, so the target page gets no code.
        bindView(R.id.lottery_redeem_center, v -> ARouter
                .getInstance()
                .build(ARouterPath.ExchangeCenter)
                .withString("exchangeCode", null)
                .navigation(LotteryIndexActivity.this, new LoginNavigationCallback()));

        bindView(R.id.more_classification, view -> {
            addBurial(BurialPointBean.ymCjHomeCkMoreClassify);
            ARouter.getInstance().build(ARouterPath.LotteryAllProduct).navigation();
        });

        marqueeView = bindView(R.id.simple_marquee_view);

        mBeingFoughtList = bindView(R.id.being_fought_list);

        // The adapter reports a position, and the lambda looks up that item's id so it can ask the
        // presenter for that period's winner.
        beingFoughtAdapter = new BeingFoughtAdapter(foughtBeans, position -> {
            presenter.getPeriodDrawWinner(beingFoughtAdapter.getData().get(position).getId());
        });
        mBeingFoughtList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        mBeingFoughtList.setAdapter(beingFoughtAdapter);

        testContainer = bindView(R.id.test_container);
        mBottomList = bindView(R.id.bottom_list);
        mBottomList.setLayoutManager(new GridLayoutManager(this, 2));
        productBeanList = new ArrayList<>();

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        // Two grid columns share the screen width less 32dp. For example, if dip2px(32) gives 96px
        // on a 1080px-wide screen, each column gets (1080 - 96) / 2 = 492px, which the adapter is
        // given.
        int columnWidth = (dm.widthPixels - DensityUtil.dip2px(32)) / 2;

        productAdapter = new LotteryProductAdapter(productBeanList, columnWidth);
        mBottomList.setAdapter(productAdapter);
        // Only the item_immediately_draw child reacts to child clicks. A click on the item itself
        // goes to the same detail page.
        productAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.item_immediately_draw) {
                goLotteryProductDetailPage(productAdapter.getData().get(position).getId());
            }
        });
        productAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                goLotteryProductDetailPage(productAdapter.getData().get(position).getId());
            }
        });
        bindView(R.id.txt_check_more, view -> {
            addBurial(BurialPointBean.ymCjHomeCkAnnouncedMore);
            ARouter.getInstance().build(ARouterPath.BeingFought).navigation();
        });
        // The hot tab shows its cache and does no fetch, because loadData already requests page 1
        // of searchType 1 at startup.
        bindView(R.id.hot_recommended_container, view -> {
            searchType = 1;
            page = hotPage;
            productAdapter.setList(hotProductBeanList);
            // Each tab handler flips the same six views. The chosen tab hides its no_check text
            // and shows its child container, and the other two do the reverse.
            bindView(R.id.hot_recommended_text_no_check, false);
            bindView(R.id.hot_recommended_container_child, true);
            bindView(R.id.sentiment_text_no_check, true);
            bindView(R.id.sentiment_container_child, false);
            bindView(R.id.latest_text_no_check, true);
            bindView(R.id.latest_container_child, false);
            addBurial(BurialPointBean.ymCjHomeCkHor);
        });
        bindView(R.id.sentiment_container, view -> {
            searchType = 2;
            page = sentimentPage;
            productAdapter.setList(sentimentProductBeanList);
            bindView(R.id.sentiment_text_no_check, false);
            bindView(R.id.sentiment_container_child, true);
            bindView(R.id.hot_recommended_text_no_check, true);
            bindView(R.id.hot_recommended_container_child, false);
            bindView(R.id.latest_text_no_check, true);
            bindView(R.id.latest_container_child, false);
            // Fetches only when this tab has never filled its cache, using the tab's own counter
            // as the page. After that, a tab switch reuses the cache and paging is left to
            // load-more.
            if (CollectionUtils.isEmpty(sentimentProductBeanList)) {
                presenter.getDrawGoodsRecommend(page, pageSize, searchType);
            }
            addBurial(BurialPointBean.ymCjHomeCkPopularity);
        });
        bindView(R.id.latest_container, view -> {
            searchType = 3;
            page = latestPage;
            productAdapter.setList(latestProductBeanList);
            bindView(R.id.latest_text_no_check, false);
            bindView(R.id.latest_container_child, true);
            bindView(R.id.hot_recommended_text_no_check, true);
            bindView(R.id.hot_recommended_container_child, false);
            bindView(R.id.sentiment_text_no_check, true);
            bindView(R.id.sentiment_container_child, false);
            if (CollectionUtils.isEmpty(latestProductBeanList)) {
                presenter.getDrawGoodsRecommend(page, pageSize, searchType);
            }
            addBurial(BurialPointBean.ymCjHomeCkNew);
        });
        // The period section is hidden while the draw switch is on. loadData skips the period
        // request in the same case.
        bindView(R.id.container_two, !UserInfoHelper.getInstance().getDrawSwitch());
    }

    /**
     * Sends the three startup requests without waiting between them: banner, winner messages and,
     * if the draw switch is off, the period strip. The product request uses page 1 and searchType
     * 1 unless these fields changed earlier.
     */
    @Override
    protected void loadData() {
        presenter.loadBanner();
        //第一份数据 中奖消息
        presenter.getDrawWonMessage();
        //第二份数据 开启中数据
        if (!UserInfoHelper.getInstance().getDrawSwitch()){
            presenter.getDrawPeriodPublish();
        }
        //第三份数据 推荐商品
        presenter.getDrawGoodsRecommend(page, pageSize, searchType);
    }

    /**
     * Adds the product id to the tracking key, so every product logs a separate event before the
     * detail route opens.
     */
    private void goLotteryProductDetailPage(String productId) {
        addBurial(BurialPointBean.ymCjHomeCkGoods + productId);
        ARouter.getInstance().build(ARouterPath.LotteryProductDetail)
                .withString("productId", productId)
                .navigation(getActivity(), new LoginNavigationCallback());
    }

    /**
     * The marquee flips only while the activity is visible. onStop pauses it, and the success
     * callback starts it again whenever a new set of messages arrives.
     */
    @Override
    public void onStart() {
        super.onStart();
        marqueeView.startFlipping();
    }

    @Override
    public void onStop() {
        super.onStop();
        marqueeView.stopFlipping();
    }

    /**
     * Handles a first-page result for the given type. An empty content list returns at once, so
     * the tab's cached list and the grid stay as they were.
     */
    @Override
    public void getDrawGoodsRecommendSuccess(ProductListContentBean drawGoodRecommendBeanList, int type) {
        if (CollectionUtils.isEmpty(drawGoodRecommendBeanList.getContent())) {
            return;
        }
        // Replaces the cache for the response's own type instead of searchType. The grid then
        // shows that type's list.
        if (type == 1) {
            hotProductBeanList.clear();
            hotProductBeanList.addAll(drawGoodRecommendBeanList.getContent());
            productBeanList = hotProductBeanList;
        } else if (type == 2) {
            sentimentProductBeanList.clear();
            sentimentProductBeanList.addAll(drawGoodRecommendBeanList.getContent());
            productBeanList = sentimentProductBeanList;
        } else if (type == 3) {
            latestProductBeanList.clear();
            latestProductBeanList.addAll(drawGoodRecommendBeanList.getContent());
            productBeanList = latestProductBeanList;
        }
        // Hands the adapter the tab's cache list, the same object a later tab click swaps back in.
        productAdapter.setList(productBeanList);
    }

    @Override
    public void showBanner(List<BannersBean> bannersBeans) {
        // Builds a new carousel adapter from the list each time. The indicators are rectangles
        // spaced 4dp apart with square corners.
        banner.setAdapter(new ImageNetAdapter(bannersBeans))
                .setIndicator(new RectangleIndicator(getActivity()))
                .setIndicatorSpace(BannerUtils.dp2px(4))
                .setIndicatorRadius(0)
                .setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(Object data, int position) {
                        // Only banners of type 2 react to a click. Their page string goes to
                        // jumpPage, and other types do nothing.
                        if (bannersBeans.get(position).getType() == 2) {
                            jumpPage(bannersBeans.get(position).getPage());
                        }
                    }
                });
    }

    @Override
    public void getDrawGoodsRecommendLoadMoreSuccess(ProductListContentBean drawGoodRecommendBeanList, int type) {
        // The load-more spinner ends before the empty check, so an empty last page still stops it.
        smartRefreshLayout.finishLoadMore();
        // An empty page leaves the counter where onLoadMore moved it, so the next load-more asks
        // for the page after it.
        if (CollectionUtils.isEmpty(drawGoodRecommendBeanList.getContent())) {
            return;
        }
        if (type == 1) {
            hotProductBeanList.addAll(drawGoodRecommendBeanList.getContent());
            productBeanList = hotProductBeanList;
        } else if (type == 2) {
            sentimentProductBeanList.addAll(drawGoodRecommendBeanList.getContent());
            productBeanList = sentimentProductBeanList;
        } else if (type == 3) {
            latestProductBeanList.addAll(drawGoodRecommendBeanList.getContent());
            productBeanList = latestProductBeanList;
        }
        productAdapter.setList(productBeanList);
    }

    /**
     * Undoes the forward step made in onLoadMore. Example: hotPage and page are 3, the request
     * fails, and both drop back to 2, so the next attempt asks for page 3 again.
     */
    @Override
    public void getDrawGoodsRecommendLoadMoreFail(int type) {
        smartRefreshLayout.finishLoadMore();
        // A failed first page leaves the counter at 1.
        if (page <= 1) {
            // The guard reads the shared page field, not the counter for type.
            return;
        }
        if (type == 1) {
            // Decrements first, then copies the lowered value into both fields.
            page = hotPage = --hotPage;
        } else if (type == 2) {
            page = sentimentPage = --sentimentPage;
        } else if (type == 3) {
            page = latestPage = --latestPage;
        }
    }

    @Override
    public void getDrawWonMessageSuccess(List<LotteryMessageBean> list) {
        // Each response makes a new factory, so the old message set is replaced, not added to. An
        // empty list gives an empty marquee.
        smartRefreshLayout.finishRefresh();
        List<String> stringList = new ArrayList<>();
        // 1、设置适配器
        SimpleMF marqueeFactory = new SimpleMF<String>(this);
        for (int i = 0; i < list.size(); i++) {
            stringList.add("恭喜 " + list.get(i).getNickName() + " 中了 " + list.get(i).getGoodsName());
        }
        marqueeFactory.setData(stringList);
        marqueeView.setMarqueeFactory(marqueeFactory);
        marqueeView.startFlipping();
    }

    @Override
    public void getDrawPeriodPublishSuccess(BeingFoughtCenterDataBean beingFoughtCenterDataBean) {
        // Ends the refresh animation here and in the winner-message callback, whichever returns
        // first.
        smartRefreshLayout.finishRefresh();
        //隐藏 最新揭晓
        if (beingFoughtCenterDataBean.getContent().size() == 0) {
            bindView(R.id.container_two, false);
            return;
        }
        // Keeps the response's own list, and the winner and update callbacks change it in place.
        beanList = beingFoughtCenterDataBean.getContent();
        // The strip is rebuilt from scratch, so after a refresh child i matches beanList entry i
        // again.
        testContainer.removeAllViews();
        for (int i = 0; i < beanList.size(); i++) {
            BeingFoughtCenterBean beingFoughtCenterBean = beingFoughtCenterDataBean.getContent().get(i);
            View itemView = LayoutInflater.from(this).inflate(R.layout.item_being_fought, null, false);
            ViewHolder viewHolder = ViewHolder.getHolder(itemView);
            GlideUtils.loadImage(this,
                    beingFoughtCenterBean.getGoodsAttachUrl(),
                    viewHolder.getView(R.id.item_product_img));

            viewHolder.setText(R.id.item_product_name, beingFoughtCenterBean.getGoodsName());
            CountdownView countdownView = viewHolder.getView(R.id.item_countdown_value);
            // When the timer runs out, the winner for this period is requested.
            // getPeriodDrawWinnerSuccess then finds the slot by period id.
            countdownView.setOnCountdownEndListener(cv -> {
                presenter.getPeriodDrawWinner(beingFoughtCenterBean.getId());
            });

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ARouter.getInstance().build(ARouterPath.LotteryProductJoinDetail)
                            .withString("productId", beingFoughtCenterBean.getGoodsId())
                            .withString("periodId", beingFoughtCenterBean.getId())
                            .withString("cycle", beingFoughtCenterBean.getCycle())
                            .navigation(getActivity(), new LoginNavigationCallback());
                }
            });
            // A period that already has a winner nickname shows it and never starts a timer.
            // Otherwise the timer starts and follows attach and detach.
            if (!TextUtil.isEmpty(beingFoughtCenterBean.getNickName())){
                viewHolder.setText(R.id.item_countdown_text, getString(R.string.winner));
                viewHolder.setText(R.id.item_winning_value, beingFoughtCenterBean.getNickName());
                viewHolder.setVisible(R.id.item_winning_value, true);
                viewHolder.setVisible(R.id.item_countdown_value, false);
            }else{
                viewHolder.setVisible(R.id.item_winning_value, false);
                viewHolder.setVisible(R.id.item_countdown_value, true);
                viewHolder.setText(R.id.item_countdown_text, getString(R.string.count_down_text));
                refreshView(beingFoughtCenterBean.getEndTime(), countdownView);
                dealWithLifeCycle(countdownView, beingFoughtCenterBean);
            }
            testContainer.addView(itemView);
        }
    }

    /**
     * 更新倒计时
     */
    private void refreshView(long endTime, CountdownView countdownView) {
        // The time left is recomputed from the wall clock on each call. Example: with endTime
        // 90,000 ms past now, the view counts down 90 seconds, and an endTime already passed shows
        // all zeros.
        long currentTime = System.currentTimeMillis();
        long diffTime = (endTime - currentTime);
        if (diffTime > 0) {
            countdownView.start(diffTime);
        } else {
            countdownView.stop();
            countdownView.allShowZero();
        }
    }

    /**
     * 处理生命周期
     */
    private void dealWithLifeCycle(CountdownView countdownView, BeingFoughtCenterBean beingFoughtCenterBean) {
        // Restarts from endTime when the view is attached again, so the time spent detached is
        // counted. It stops while detached.
        countdownView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View view) {
                refreshView(beingFoughtCenterBean.getEndTime(), countdownView);
            }

            @Override
            public void onViewDetachedFromWindow(View view) {
                countdownView.stop();
            }
        });
    }

    /**
     * Keeps the strip at most one item longer than it was, capped at nine. Example: with nine
     * items the last bean and the last child are dropped, then the new one goes in front, leaving
     * nine. With eight items nothing is dropped and the strip grows to nine.
     */
    @Override
    public void getUpdateDrawPeriodPublishSuccess(BeingFoughtCenterDataBean beingFoughtCenterDataBean) {
        if (this.beanList.size() >= 9) {
            this.beanList.remove(this.beanList.size() - 1);
            testContainer.removeViewAt(testContainer.getChildCount() - 1);
        }
        // The first bean of the response is put at the front of beanList, to match the view added
        // at index 0 below. Only that bean gets a view.
        this.beanList.add(0, beingFoughtCenterDataBean.getContent().get(0));
        // Builds the view the same way as getDrawPeriodPublishSuccess, but for this single bean.
        BeingFoughtCenterBean beingFoughtCenterBean = beingFoughtCenterDataBean.getContent().get(0);
        View itemView = LayoutInflater.from(this).inflate(R.layout.item_being_fought, null, false);
        ViewHolder viewHolder = ViewHolder.getHolder(itemView);
        GlideUtils.loadImage(this,
                beingFoughtCenterBean.getGoodsAttachUrl(),
                viewHolder.getView(R.id.item_product_img));

        viewHolder.setText(R.id.item_product_name, beingFoughtCenterBean.getGoodsName());
        CountdownView countdownView = viewHolder.getView(R.id.item_countdown_value);
        countdownView.setOnCountdownEndListener(cv -> {
            presenter.getPeriodDrawWinner(beingFoughtCenterBean.getId());
        });
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ARouter.getInstance().build(ARouterPath.LotteryProductJoinDetail)
                        .withString("productId", beingFoughtCenterBean.getGoodsId())
                        .withString("periodId", beingFoughtCenterBean.getId())
                        .withString("cycle", beingFoughtCenterBean.getCycle())
                        .navigation(getActivity(), new LoginNavigationCallback());
            }
        });
        if (!TextUtil.isEmpty(beingFoughtCenterBean.getNickName())){
            viewHolder.setText(R.id.item_countdown_text, getString(R.string.winner));
            viewHolder.setText(R.id.item_winning_value, beingFoughtCenterBean.getNickName());
            viewHolder.setVisible(R.id.item_winning_value, true);
            viewHolder.setVisible(R.id.item_countdown_value, false);
        }else{
            viewHolder.setVisible(R.id.item_winning_value, false);
            viewHolder.setVisible(R.id.item_countdown_value, true);
            viewHolder.setText(R.id.item_countdown_text, getString(R.string.count_down_text));
            refreshView(beingFoughtCenterBean.getEndTime(), countdownView);
            dealWithLifeCycle(countdownView, beingFoughtCenterBean);
        }
        // Inserted at child index 0 so it lines up with beanList index 0 and the index lookup in
        // getPeriodDrawWinnerSuccess keeps working.
        testContainer.addView(itemView,0);
    }

    /**
     * Matches the period by id in beanList and uses the same index to reach its view, which relies
     * on the two staying aligned. If no id matches, nothing changes.
     */
    @Override
    public void getPeriodDrawWinnerSuccess(DrawWinnerEntity drawWinnerEntity, String periodId) {
        for (int i = 0; i < beanList.size(); i++) {
            if (beanList.get(i).getId().equals(periodId)) {
                BeingFoughtCenterBean beingFoughtCenterBean = beanList.get(i);
                beingFoughtCenterBean.setNickName(drawWinnerEntity.getNickName());
                // The lottery time is copied into the bean's current time field.
                beingFoughtCenterBean.setCurrentTime(beingFoughtCenterBean.getLotteryTime());
                beanList.set(i, beingFoughtCenterBean);

                // The view is reused as it is. The winner text replaces the countdown, whose end
                // listener already fired.
                View itemView = testContainer.getChildAt(i);
                ViewHolder viewHolder = ViewHolder.getHolder(itemView);
                viewHolder.setText(R.id.item_product_name, beingFoughtCenterBean.getGoodsName());
                viewHolder.setText(R.id.item_countdown_text, getString(R.string.winner));
                viewHolder.setText(R.id.item_winning_value, beingFoughtCenterBean.getNickName());
                viewHolder.setVisible(R.id.item_winning_value, true);
                viewHolder.setVisible(R.id.item_countdown_value, false);

                // Only a winner in the first slot asks for a fresh period, which
                // getUpdateDrawPeriodPublishSuccess then puts at the front.
                if(i == 0){
                    presenter.getUpdateDrawPeriodPublish();
                }
                // Stops after the first match; period ids are taken to be unique in the strip.
                break;
            }
        }
    }

    /**
     * 轮播跳转
     */
    private void jumpPage(String url) {
        try {
            if (url.contains("?")) {
                // A URL with a query is split into a route path and parameters. Example:
                // "/a/b?id=42_x&k=v_y" goes to "/a/b" with id="42" and k="v".
                String pagePath = url.substring(0, url.indexOf("?"));
                Postcard postcard = ARouter
                        .getInstance()
                        .build(pagePath);
                String params = url.substring(url.indexOf("?") + 1);
                // Each pair's value is the text between '=' and the first '_'.
                String[] extras = params.split("&");
                for (int i = 0; i < extras.length; i++) {
                    String extra = extras[i];
                    // A pair that has no '=' or '_' makes substring throw. The catch below then
                    // stops the whole jump, and no route opens.
                    postcard.withString(extra.substring(0, extra.indexOf("=")), extra.substring(extra.indexOf("=") + 1, extra.indexOf("_")));
                }
                postcard.navigation();
            } else {
                ARouter
                        .getInstance()
                        .build(url)
                        .navigation();
            }
        } catch (Exception e) {
            // Any parse or routing error is only printed, and the banner click does nothing.
            e.printStackTrace();
        }
    }
}
