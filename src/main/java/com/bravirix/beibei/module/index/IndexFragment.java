/*
 * Builds the index screen, a scrolling page made of a banner, two recommendation cards, a grid of
 * zones, a horizontal strip, a category row and a paged featured-goods grid. loadData sends every
 * request through IndexPresenter, and each answer comes back on its own IndexViewer callback,
 * which fills the views that setView bound. Product IDs from the two cards are kept in fields, and
 * the card click listeners read them only when a card is tapped. The featured grid pages through
 * recommendPage: load-more raises it and the failure callback lowers it again. Server link strings
 * go through jumpPage, which splits them into an ARouter path and string extras.
 */
package com.bravirix.beibei.module.index;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bravirix.beibei.R;
import com.bravirix.beibei.base.BaseBarFragment;
import com.bravirix.beibei.entity.BannersBean;
import com.bravirix.beibei.entity.BurialPointBean;
import com.bravirix.beibei.entity.ProductListContentBean;
import com.bravirix.beibei.entity.RecommendListBean;
import com.bravirix.beibei.entity.ZoneListBean;
import com.bravirix.beibei.event.SwitchPositionEvent;
import com.bravirix.beibei.framework.mvp.PresenterLifeCycle;
import com.bravirix.beibei.module.index.adapter.TodaySpecialListAdapter;
import com.bravirix.beibei.module.index.adapter.WonderfulListAdapter;
import com.bravirix.beibei.module.index.adapter.ZoneListAdapter;
import com.bravirix.beibei.module.index.presenter.IndexPresenter;
import com.bravirix.beibei.module.index.presenter.IndexViewer;
import com.bravirix.beibei.module.product.index.adapter.ImageNetAdapter;
import com.bravirix.beibei.route.ARouterPath;
import com.bravirix.beibei.route.LoginNavigationCallback;
import com.bravirix.beibei.utils.BarUtils;
import com.bravirix.beibei.utils.CheckUtils;
import com.bravirix.beibei.utils.CollectionUtils;
import com.bravirix.beibei.utils.GlideUtils;
import com.bravirix.beibei.widget.RadiusImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;
import com.youth.banner.indicator.RectangleIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.util.BannerUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class IndexFragment extends BaseBarFragment implements IndexViewer {

    private static final String TAG = IndexFragment.class.getName();
    /**
     * Built in the field initializer with this fragment as its viewer, so it exists before any
     * view does; every data request in loadData and in load-more goes through it.
     */
    @PresenterLifeCycle
    IndexPresenter presenter = new IndexPresenter(this);

    private Banner banner;
    private RecyclerView mTodaySpecialList;
    private RecyclerView mZoneList;
    private RecyclerView mWonderfulList;
    /**
     * Backing list handed to ZoneListAdapter; getActivitiesSuccess later replaces its contents
     * through setList.
     */
    private List<ZoneListBean> zonelist = new ArrayList<>();
    private ZoneListAdapter zoneAdapter;
    private TodaySpecialListAdapter todayAdapter;
    private WonderfulListAdapter wonderAdapter;
    /**
     * Backing list for WonderfulListAdapter, which the featured-grid callbacks either replace or
     * extend.
     */
    private List<RecommendListBean> wonderList = new ArrayList<>();
    /**
     * One-based page of the featured grid. The first load asks for page 1, and each load-more
     * raises it before sending the request. For example, after two successful load-mores it holds
     * 3; a fourth attempt sends 4, and if that fails it drops back to 3.
     */
    private int recommendPage = 1;
    /**
     * Page size sent with every featured-grid request.
     */
    private int recommendPageNum = 10;
    private boolean hasMoreData = false;
    /**
     * Product IDs for the two cards: leftOneID and leftTwoID come from the first and second items
     * of recommendation type "1", rightOneID and rightTwoID from type "2". They stay null until
     * that response arrives.
     */
    private String leftOneID, leftTwoID, rightOneID, rightTwoID;

    private SmartRefreshLayout smartRefreshLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base layout, which holds the action-bar and content slots, is inflated only when the
        // fragment has no view yet; onReplaceActionBar then fills in the custom bar.
        View view = getView();
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_base_content, container, false);
            view = onReplaceActionBar(inflater, view);
        }
        // Inflates fragment_index (from getContentViewId) and attaches it under content_container.
        ViewGroup contentContainer = view.findViewById(R.id.content_container);
        View.inflate(getActivity(), getContentViewId(), contentContainer);
        return view;

    }

    @Override
    protected View onReplaceActionBar(LayoutInflater inflater, View container) {
        // Shows the bar slot and adds the layout from getActionBarLayoutId to it. The method
        // returns the same root it was given, so onCreateView keeps the whole base layout.
        FrameLayout actionbarContainer = container.findViewById(R.id.action_bar_container);
        actionbarContainer.setVisibility(View.VISIBLE);
        View actionbarView = inflater.inflate(getActionBarLayoutId(), actionbarContainer,
                false);
        actionbarContainer.addView(actionbarView);
        BarUtils.setActionBarLayoutHeight(actionbarView);
        return container;
    }


    @Override
    protected void setView(Bundle savedInstanceState) {
        setToolBarBackground(R.color.color_FD4C5C);
        setTitleVisible(false);
        /*整个界面的刷新 */
        smartRefreshLayout = bindView(R.id.smartRefreshLayout);
        // Only pull-to-refresh stays on here; paging is left to the featured grid's own load-more
        // module.
        smartRefreshLayout.setEnableLoadMore(false);
        /*轮播图 */
        banner = bindView(R.id.banner);
        /*左卡片第一个图 */
        bindView(R.id.left_card_content_left, v -> {
            addBurial(BurialPointBean.ymHomeCkActivityOne + leftOneID);
            ARouter.getInstance().build(ARouterPath.ProductDetail).withString("productId", leftOneID)
                    .navigation(getActivity(), new LoginNavigationCallback());
        });
        /*左卡片第二个图 */
        bindView(R.id.left_card_content_right, v -> {
            addBurial(BurialPointBean.ymHomeCkActivityOne + leftTwoID);
            ARouter.getInstance().build(ARouterPath.ProductDetail).withString("productId", leftTwoID)
                    .navigation(getActivity(), new LoginNavigationCallback());
        });
        /*右卡片第一个图 */
        bindView(R.id.right_card_content_left, v -> {
            addBurial(BurialPointBean.ymHomeCkActivityTwo + rightOneID);
            ARouter.getInstance().build(ARouterPath.ProductDetail).withString("productId", rightOneID)
                    .navigation(getActivity(), new LoginNavigationCallback());
        });
        /*右卡片第二个图 */
        bindView(R.id.right_card_content_right, v -> {
            addBurial(BurialPointBean.ymHomeCkActivityTwo + rightTwoID);
            ARouter.getInstance().build(ARouterPath.ProductDetail).withString("productId", rightTwoID)
                    .navigation(getActivity(), new LoginNavigationCallback());
        });
        /*专区列表 */
        mZoneList = bindView(R.id.zone_list);
        // Two-column grid. Nested scrolling is turned off so the list moves with the enclosing
        // page instead of scrolling on its own.
        mZoneList.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mZoneList.setNestedScrollingEnabled(false);
        zoneAdapter = new ZoneListAdapter(zonelist);
        mZoneList.setAdapter(zoneAdapter);
        /*专区列表 */
        zoneAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Only links that start with the product fragment class name are handled; any other
            // link is ignored. The product ID is everything after "?id=": for
            // "...ProductFragment?id=42", substring starts four characters past the match and
            // yields "42". That ID is posted as SwitchPositionEvent(1, "42") on EventBus.
            String page = zoneAdapter.getData().get(position).getPage();
            String prefix = "com.bravirix.beibei.module.product.index.ProductFragment";
            if (page.startsWith(prefix)) {
                String productId = page.substring(page.indexOf("?id=") + 4);
                EventBus.getDefault().post(new SwitchPositionEvent(1, productId));
            }
        });
        /*今日爆单 */
        mTodaySpecialList = bindView(R.id.today_special_list);
        // Horizontal strip that starts with an empty list; only the type "7" recommendation
        // response fills it.
        mTodaySpecialList.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        mTodaySpecialList.setNestedScrollingEnabled(false);
        mTodaySpecialList.setHasFixedSize(false);
        todayAdapter = new TodaySpecialListAdapter(new ArrayList<RecommendListBean>());
        mTodaySpecialList.setAdapter(todayAdapter);
        /*今日爆单 */
        todayAdapter.setOnItemClickListener((adapter, view, position) -> {
            // A tap logs a goods event with the item's ID and opens product detail through the
            // login-checking callback.
            addBurial(BurialPointBean.ymHomeCkGoods + todayAdapter.getData().get(position).getId());
            ARouter.getInstance().build(ARouterPath.ProductDetail).withString("productId", todayAdapter.getData().get(position).getId())
                    .navigation(getActivity(), new LoginNavigationCallback());
        });
        /*精彩专区 */
        mWonderfulList = bindView(R.id.wonderful_list);
        // Two-column grid backed by wonderList; the featured-grid callbacks fill it page by page.
        mWonderfulList.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mWonderfulList.setNestedScrollingEnabled(false);
        mWonderfulList.setHasFixedSize(false);
        wonderAdapter = new WonderfulListAdapter(wonderList);
        mWonderfulList.setAdapter(wonderAdapter);
        /*精彩专区 */
        wonderAdapter.setOnItemClickListener((adapter, view, position) -> {
            addBurial(BurialPointBean.ymHomeCkGoods + wonderAdapter.getData().get(position).getId());
            ARouter.getInstance().build(ARouterPath.ProductDetail).withString("productId", wonderAdapter.getData().get(position).getId())
                    .navigation(getActivity(), new LoginNavigationCallback());
        });
        /*精彩专区 上拉加载 */
        wonderAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            // The page is advanced before the request; the failure path steps it back, so a retry
            // asks for the same page.
            int pageNum = ++recommendPage;
            // Passing true marks the answer as load-more, so getGoodsRecommendFeaturedSuccess
            // appends it rather than replacing the list.
            presenter.getGoodsRecommendFeatured(pageNum,recommendPageNum,true);
        });
        /*搜索框 */
        bindView(R.id.search_view,v->{
            // Search opens with a plain navigation() call, without the LoginNavigationCallback
            // that product detail uses.
            addBurial(BurialPointBean.ymHomeCkHomeSearch);
            ARouter.getInstance().build(ARouterPath.Search).navigation();
        });
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_index;
    }

    @Override
    protected void loadData() {
        // Each request is answered by its own IndexViewer callback. The three getGoodsRecommend
        // calls are told apart by their first argument, which getGoodsRecommendSuccess switches
        // on: "1" fills the left card, "2" the right card and "7" the today strip.
        presenter.loadBanner();
        presenter.getActivities();
        presenter.getGoodsRecommend("1", "2");
        presenter.getGoodsRecommend("2", "2");
        presenter.getGoodsRecommend("7", "8");
        // The first page uses the current recommendPage (1 on a fresh fragment), and false makes
        // the result replace the grid's contents.
        presenter.getGoodsRecommendFeatured(recommendPage, recommendPageNum, false);
        presenter.getTopCategory();
    }

    @Override
    public void showBanner(List<BannersBean> entity) {
        // Each call builds a fresh adapter from the given list, with a rectangle indicator spaced
        // 4 dp apart and square corners.
        banner.setAdapter(new ImageNetAdapter(entity));
        banner.setIndicator(new RectangleIndicator(getActivity()));
        banner.setIndicatorSpace(BannerUtils.dp2px(4));
        banner.setIndicatorRadius(0);
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                // Only banners of type 2 navigate, through jumpPage with their page string; a tap
                // on any other type does nothing.
                if (entity.get(position).getType() == 2)
                    jumpPage(entity.get(position).getPage());
            }
        });
    }

    @Override
    public void getGoodsRecommendSuccess(String type, List<RecommendListBean> entity) {
        // For type "1", the first item fills the left slot of the left card and a second item, if
        // present, fills the right slot, and their IDs are saved. A null or empty list leaves the
        // card as it was. Price example: a salePrice of 1999 gives 1999 / 100f = 19.99,
        // String.valueOf makes "19.99", moneyFormat receives that string, and "¥" is put in front.
        if (type.equals("1")) {
            if (!CollectionUtils.isEmpty(entity)) {
                RadiusImageView leftImage = bindView(R.id.img_left_new_product);
                leftImage.setRadius(2, 2, 0, 0);
                GlideUtils.loadImage(getActivity(), entity.get(0).getThumb(), leftImage);
                bindText(R.id.txt_left_new_product_title, entity.get(0).getName());
                bindText(R.id.txt_left_new_product_amount, "¥" + CheckUtils.moneyFormat(String.valueOf(entity.get(0).getSalePrice() / 100f)));
                leftOneID = entity.get(0).getId();
                // The size check avoids reading a second item that isn't there. With one item, the
                // second slot keeps its old content and leftTwoID keeps its old value.
                if (entity.size() > 1) {
                    RadiusImageView rightImage = bindView(R.id.img_right_new_product);
                    rightImage.setRadius(2, 2, 0, 0);
                    GlideUtils.loadImage(getActivity(), entity.get(1).getThumb(), rightImage);
                    bindText(R.id.txt_right_new_product_title, entity.get(1).getName());
                    bindText(R.id.txt_right_new_product_amount, "¥" + CheckUtils.moneyFormat(String.valueOf(entity.get(1).getSalePrice() / 100f)));
                    leftTwoID = entity.get(1).getId();
                }
            }
        }else if (type.equals("2")) {
            // Type "2" fills the two slots of the right card and sets rightOneID and rightTwoID in
            // the same way.
            if (!CollectionUtils.isEmpty(entity)) {
                RadiusImageView leftImage = bindView(R.id.img_right_new_product_left);
                leftImage.setRadius(2, 2, 0, 0);
                GlideUtils.loadImage(getActivity(), entity.get(0).getThumb(), leftImage);
                bindText(R.id.txt_right_new_product_title_left, entity.get(0).getName());
                bindText(R.id.txt_right_new_product_amount_left, "¥" + CheckUtils.moneyFormat(String.valueOf(entity.get(0).getSalePrice() / 100f)));
                rightOneID = entity.get(0).getId();
                if (entity.size() > 1) {
                    RadiusImageView rightImage = bindView(R.id.img_right_new_product_right);
                    rightImage.setRadius(2, 2, 0, 0);
                    GlideUtils.loadImage(getActivity(), entity.get(1).getThumb(), rightImage);
                    bindText(R.id.txt_right_new_product_title_right, entity.get(1).getName());
                    bindText(R.id.txt_right_new_product_amount_right, "¥" + CheckUtils.moneyFormat(String.valueOf(entity.get(1).getSalePrice() / 100f)));
                    rightTwoID = entity.get(1).getId();
                }
            }
        }else if (type.equals("7")) {
            // Type "7" replaces the today strip; an empty response keeps the items already shown.
            // Any other type string is ignored.
            if (!CollectionUtils.isEmpty(entity)) {
                todayAdapter.setList(entity);
            }
        }
    }

    @Override
    public void getGoodsRecommendFeaturedSuccess(ProductListContentBean productListContentBean, boolean isLoadMore) {
        /*精彩专区 刷新 开始是false,上拉加载是true */
        if (isLoadMore)
            wonderAdapter.addData(productListContentBean.getContent());
        else {
            wonderAdapter.setList(productListContentBean.getContent());
        }
    }

    @Override
    public void getActivitiesSuccess(List<ZoneListBean> entity) {
        // The zone grid is replaced as a whole with each response.
        zoneAdapter.setList(entity);
    }

    @Override
    public void getGoodsRecommendFeaturedLoadMoreFail() {
        // Steps the page back so the next load-more asks for the same page again. loadMoreComplete
        // then lets the module fire once more.
        recommendPage--;
        wonderAdapter.getLoadMoreModule().loadMoreComplete();
    }

    @Override
    public void showLoadComplete() {
        // Called once a page has loaded and more may follow; it re-arms load-more.
        wonderAdapter.getLoadMoreModule().loadMoreComplete();
    }

    @Override
    public void showLoadEnd() {
        // loadMoreEnd marks the grid as exhausted, and load-more stops firing after that.
        wonderAdapter.getLoadMoreModule().loadMoreEnd();
    }

    @Override
    public void getTopCategorySuccess(List<ZoneListBean> entity) {

        // Only the first four entries are used, mapped by index to the sign-in, lottery,
        // invitation and jewelry slots. Extra entries are ignored, and slots with no entry keep
        // their old content. Each click listener reads its entry's page at tap time from the
        // captured list.
        for (int i = 0; i < entity.size(); i++) {
            if (i == 0) {
                bindView(R.id.sign_in_container, v -> jumpPage(entity.get(0).getPage()));
                ImageView signIn = bindView(R.id.img_sign_in);
                TextView signTv = bindView(R.id.tv_sign_in);

                GlideUtils.loadImage(getActivity(), entity.get(i).getThumb(), signIn);
                signTv.setText(entity.get(i).getName());
            } else if (i == 1) {
                bindView(R.id.lottery_center, v -> jumpPage(entity.get(1).getPage()));
                ImageView signIn = bindView(R.id.img_lucky_draw);
                TextView signTv = bindView(R.id.tv_lucky_draw);
                GlideUtils.loadImage(getActivity(), entity.get(i).getThumb(), signIn);
                signTv.setText(entity.get(i).getName());
            } else if (i == 2) {
                bindView(R.id.invitation_container, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        String page = entity.get(2).getPage();
                        jumpPage(page);
                    }
                });
                ImageView signIn = bindView(R.id.img_invitation);
                TextView signTv = bindView(R.id.tv_invitation);
                GlideUtils.loadImage(getActivity(), entity.get(i).getThumb(), signIn);
                signTv.setText(entity.get(i).getName());
            } else if (i == 3) {
                bindView(R.id.point_buy, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String page = entity.get(3).getPage();
                        jumpPage(page);
                    }
                });
                ImageView signIn = bindView(R.id.img_jewelry);
                TextView signTv = bindView(R.id.tv_jewelry);
                GlideUtils.loadImage(getActivity(), entity.get(i).getThumb(), signIn);
                signTv.setText(entity.get(i).getName());
            }
        }
    }

    /**
     * Turns a server link into an ARouter navigation. Text before "?" is the route path, and each
     * "&"-separated pair becomes a string extra. A link without "?" is used whole as the path. Any
     * exception, including one from a null page or a malformed pair, is printed, and no navigation
     * happens.
     */
    private void jumpPage(String page) {
        try {
            if (page.contains("?")) {
                String path = page.substring(0, page.indexOf("?"));
                Postcard postcard = ARouter.getInstance().build(path);
                String query = page.substring(page.indexOf("?") + 1);
                String[] split = query.split("&");
                for (int i = 0; i < split.length; i++) {
                    // The key is the text before "=" and the value runs from just after "=" up to
                    // the first "_". For example, "/a/b?id=12_x&k=v_y" gives the path "/a/b" with
                    // id="12" and k="v". A pair with no "_" makes indexOf return -1, so substring
                    // throws.
                    String key = split[i].substring(0, split[i].indexOf("="));
                    String value = split[i].substring(split[i].indexOf("=") + 1, split[i].indexOf("_"));
                    postcard.withString(key, value);
                }
                // Navigation happens only after every pair has been parsed, so one bad pair
                // cancels the whole jump.
                postcard.navigation();
            } else {
                ARouter.getInstance().build(page).navigation();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
