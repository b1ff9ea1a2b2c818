/*
 * Shows the product tab: a banner, a category list and a product list that can be sorted and
 * paged, with data coming from ProductPresenter through the ProductViewer callbacks. Loading runs
 * as a chain: loadData or a pull-to-refresh asks for banners and categories, and
 * showProductCategory then requests the first page of products with the current classifyId,
 * condition and priceSort. Those three fields are the shared filter state, and category taps, sort
 * taps, load-more and becoming visible again all pass them back to loadProductList. A category id
 * can arrive in the "id" argument; it is read and removed so it is applied once, either when
 * categories arrive or when the tab is shown again.
 */
package com.bravirix.beibei.module.product.index;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.bravirix.beibei.R;
import com.bravirix.beibei.base.BaseBarFragment;
import com.bravirix.beibei.entity.BannersBean;
import com.bravirix.beibei.entity.BurialPointBean;
import com.bravirix.beibei.entity.ProductCategoryEntity;
import com.bravirix.beibei.entity.ProductDetailEntity;
import com.bravirix.beibei.framework.mvp.PresenterLifeCycle;
import com.bravirix.beibei.module.product.index.adapter.ImageNetAdapter;
import com.bravirix.beibei.module.product.index.adapter.ProductCategoryAdapter;
import com.bravirix.beibei.module.product.index.adapter.ProductListAdapter;
import com.bravirix.beibei.module.product.index.presenter.ProductPresenter;
import com.bravirix.beibei.module.product.index.presenter.ProductViewer;
import com.bravirix.beibei.module.product.search.SearchActivity;
import com.bravirix.beibei.route.ARouterPath;
import com.bravirix.beibei.route.LoginNavigationCallback;
import com.bravirix.beibei.utils.BarUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;
import com.youth.banner.indicator.RectangleIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.util.BannerUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品
 */
public class ProductFragment extends BaseBarFragment implements ProductViewer, View.OnClickListener {
    /**
     * Image carousel filled in showBanner, whose click handler is set again each time banners
     * arrive.
     */
    private Banner banner;

    private RecyclerView category_rv;
    private ProductCategoryAdapter productCategoryAdapter;
    /**
     * Starting (empty) data for the category adapter; real categories arrive later through setList
     * in showProductCategory.
     */
    private List<ProductCategoryEntity> categoryList = new ArrayList<>();
    private ConstraintLayout searchViewCl;

    private SmartRefreshLayout mSmartRefreshLayout;
    private TextView product_comprehensive_tv;
    private TextView product_sales_volume_tv;
    private TextView product_new_tv;
    private TextView product_price_tv;
    private LinearLayout product_price_ll;

    private ProductListAdapter productListAdapter;
    private RecyclerView product_list_rv;
    /**
     * Starting (empty) data for the product adapter; pages arrive through showProductList.
     */
    private List<ProductDetailEntity> productList = new ArrayList<>();
    /**
     * Empty-state view, inflated on the first empty result and reused after that.
     */
    private View emptyView;
    /**
     * Category id sent with every product-list request; null until a category is chosen or passed
     * in, and empty when the prepended all-products entry is tapped.
     */
    private String classifyId;
    private int condition;//筛选条件：0综合 1销量 2新品 3价格
    /**
     * Price order sent with list requests: 0 for the other sorts, and 1 or 2 toggled by repeated
     * taps on the price header; 1 shows ic_price_arrow_up and 2 shows ic_price_arrow_down.
     */
    private int priceSort;

    /**
     * Category id from the "id" argument, held until showProductCategory can select it, then
     * cleared.
     */
    private String jumpClassifyId;

    /**
     * Presenter built with this fragment as its viewer; every data request in this class goes
     * through it.
     */
    @PresenterLifeCycle
    ProductPresenter presenter = new ProductPresenter(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = getView();
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_base_content, container, false);
            onReplaceActionBar(inflater, view);
        }
        View.inflate(getActivity(), getContentViewId(), view.findViewById(R.id.content_container));
        return view;
    }

    @Override
    protected View onReplaceActionBar(LayoutInflater inflater, View fragmentRootView) {
        FrameLayout actionBarContainer = fragmentRootView.findViewById(R.id.action_bar_container);
        actionBarContainer.setVisibility(View.VISIBLE);
        View actionBarView = inflater.inflate(getActionBarLayoutId(), actionBarContainer, false);
        actionBarContainer.addView(actionBarView);
        BarUtils.setActionBarLayoutHeight(actionBarView);
        return fragmentRootView;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_product;
    }

    @Override
    protected void setView(Bundle savedInstanceState) {
        setToolBarBackground(R.color.color_FD4C5C);
        setTitleVisible(false);

        // The id is removed after reading so onHiddenChanged does not apply the same category a
        // second time.
        jumpClassifyId = getArguments().getString("id");
        getArguments().remove("id");

        banner = bindView(R.id.banner);
        category_rv = bindView(R.id.category_rv);
        searchViewCl = bindView(R.id.search_view_cl);
        mSmartRefreshLayout = bindView(R.id.smartRefreshLayout);
        product_comprehensive_tv = bindView(R.id.product_comprehensive_tv);
        product_sales_volume_tv = bindView(R.id.product_sales_volume_tv);
        product_new_tv = bindView(R.id.product_new_tv);
        product_price_tv = bindView(R.id.product_price_tv);
        product_price_ll = bindView(R.id.product_price_ll);
        product_list_rv = bindView(R.id.product_list_rv);
        product_comprehensive_tv.setOnClickListener(this);
        product_sales_volume_tv.setOnClickListener(this);
        product_new_tv.setOnClickListener(this);
        product_price_ll.setOnClickListener(this);
        searchViewCl.setOnClickListener(this);

        category_rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        product_list_rv.setLayoutManager(new LinearLayoutManager(getActivity()));

        productCategoryAdapter = new ProductCategoryAdapter(categoryList);
        productListAdapter = new ProductListAdapter(productList);

        // Pull-to-refresh only refreshes; product paging is done by the adapter's load-more module
        // instead.
        mSmartRefreshLayout.setEnableLoadMore(false);
        // A refresh reloads banners and categories; the product list follows from
        // showProductCategory, which also ends the refresh.
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            presenter.loadBanner();
            presenter.loadProductCategory();
        });

        productCategoryAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Marks the tapped category as selected and redraws the list so the highlight
                // moves.
                productCategoryAdapter.setSelectClassifyId(productCategoryAdapter.getData().get(position).getId());
                productCategoryAdapter.notifyDataSetChanged();

                // Switching category keeps the current sort and asks for the first page, using
                // false where onLoadMore passes true.
                classifyId = productCategoryAdapter.getData().get(position).getId();
                // The analytics event name is the tap constant with the category id appended.
                addBurial(BurialPointBean.ymGoodsCkListLm + classifyId);
                presenter.loadProductList(false, classifyId, condition, priceSort);
            }
        });
        category_rv.setAdapter(productCategoryAdapter);

        productListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Logs the tap with the product id, then opens product detail through ARouter with
                // that id as the productId extra and a LoginNavigationCallback.
                addBurial(BurialPointBean.ymGoodsCkListGoods + productListAdapter.getData().get(position).getId());
                ARouter.getInstance().build(ARouterPath.ProductDetail)
                        .withString("productId", productListAdapter.getData().get(position).getId()).navigation(getActivity(), new LoginNavigationCallback());
            }
        });
        productListAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Runs when the list is scrolled to its end; the next page uses the same filters
                // and showProductList appends it.
                presenter.loadProductList(true, classifyId, condition, priceSort);
            }
        });
        product_list_rv.setAdapter(productListAdapter);
    }

    @Override
    protected void loadData() {
        presenter.loadBanner();
        presenter.loadProductCategory();
    }

    @Override
    public void showBanner(final List<BannersBean> entity) {
        banner.setAdapter(new ImageNetAdapter(entity));
        banner.setIndicator(new RectangleIndicator(getActivity()));
        banner.setIndicatorSpace(BannerUtils.dp2px(4));
        banner.setIndicatorRadius(0);
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                // Only entries whose type is 2 react to a click, by routing to their page string;
                // other entries do nothing.
                if (entity.get(position).getType() == 2) {
                    jumpPage(entity.get(position).getPage());
                }
            }
        });
    }

    @Override
    public void showProductCategory(List<ProductCategoryEntity> entity) {
        mSmartRefreshLayout.finishRefresh();

        // An all-products entry with an empty id is inserted into the received list itself, so it
        // always sits at position 0.
        ProductCategoryEntity bean = new ProductCategoryEntity();
        bean.setId("");
        bean.setName("全部商品");
        entity.add(0, bean);
        productCategoryAdapter.setList(entity);

        // A pending id from the arguments becomes both the filter and the selected row, and is
        // cleared so later reloads keep the user's own choice.
        if (jumpClassifyId != null) {
            classifyId = jumpClassifyId;
            productCategoryAdapter.setSelectClassifyId(jumpClassifyId);
            productCategoryAdapter.notifyDataSetChanged();
            jumpClassifyId = null;
        }

        // Always asks for the first page; on a first launch with no argument, classifyId is still
        // null here.
        presenter.loadProductList(false, classifyId, condition, priceSort);
    }

    @Override
    public void showProductList(List<ProductDetailEntity> entity, boolean isLoadMore) {
        // Load-more results are appended; any other result replaces the whole list.
        if (isLoadMore) {
            productListAdapter.addData(entity);
        } else {
            productListAdapter.setList(entity);
        }
    }

    @Override
    public void showListEmptyView() {
        // The list is cleared first so items from the previous filter do not stay under the empty
        // view.
        productListAdapter.setList(new ArrayList<>());
        // Inflated once without a parent; the same instance is reused on later empty results.
        if (emptyView == null) {
            emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.base_empty, null);
            TextView contentTv = emptyView.findViewById(R.id.content_tv);
            contentTv.setText(getString(R.string.empty_list_hint));
        }
        productListAdapter.setEmptyView(emptyView);
    }

    //显示加载完成界面
    @Override
    public void showLoadEnd() {
        // Marks paging as finished in the list footer.
        productListAdapter.getLoadMoreModule().loadMoreEnd();
    }

    @Override
    public void showLoadMoreFail() {
        // The footer shows the failure; tapping it asks for the page again.
        productListAdapter.getLoadMoreModule().loadMoreFail();
    }

    //完成更多加载
    @Override
    public void showLoadComplete() {
        // Marks the current page as done so the footer can ask for the next one.
        productListAdapter.getLoadMoreModule().loadMoreComplete();
    }

    @Override
    public void refreshFinish() {
        mSmartRefreshLayout.finishRefresh();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.product_comprehensive_tv:
                // The non-price sorts reset priceSort to 0, so a later price tap always starts at
                // 1.
                condition = 0;
                priceSort = 0;
                updateViewState(condition);
                addBurial(BurialPointBean.ymGoodsCkListAll);
                presenter.loadProductList(false, classifyId, condition, priceSort);
                break;
            case R.id.product_sales_volume_tv:
                condition = 1;
                priceSort = 0;
                updateViewState(condition);
                addBurial(BurialPointBean.ymGoodsCkListSalesNum);
                presenter.loadProductList(false, classifyId, condition, priceSort);
                break;
            case R.id.product_new_tv:
                condition = 2;
                priceSort = 0;
                updateViewState(condition);
                addBurial(BurialPointBean.ymGoodsCkListNew);
                presenter.loadProductList(false, classifyId, condition, priceSort);
                break;
            case R.id.product_price_ll:
                // Tapping price while already sorting by price flips priceSort between 1 and 2;
                // coming from another sort sets condition 3 and starts at 1. Example: from sales
                // (1, 0) a tap gives (3, 1), a second tap (3, 2), a third (3, 1).
                if (condition == 3) {
                    if (priceSort == 1) {
                        priceSort = 2;
                    } else if (priceSort == 2) {
                        priceSort = 1;
                    }
                } else {
                    condition = 3;
                    if (priceSort == 0) {
                        priceSort = 1;
                    }
                }
                updateViewState(condition);
                addBurial(BurialPointBean.ymGoodsCkListPrice);
                presenter.loadProductList(false, classifyId, condition, priceSort);
                break;
            case R.id.search_view_cl:
                addBurial(BurialPointBean.ymGoodsListCkListSearch);
                // Opens the search screen; this tap changes no filter and reloads nothing.
                SearchActivity.newInstance(getActivity());
                break;
        }
    }

    /**
     * Restyles the headers for the given condition: all four are first reset to white, 14sp and
     * color_333333, then the price arrow follows priceSort, and only the chosen header gets the
     * highlight; without the reset the old header would stay highlighted.
     */
    private void updateViewState(int criteria) {
        product_comprehensive_tv.setBackgroundColor(getResources().getColor(R.color.white));
        product_sales_volume_tv.setBackgroundColor(getResources().getColor(R.color.white));
        product_new_tv.setBackgroundColor(getResources().getColor(R.color.white));
        product_price_ll.setBackgroundColor(getResources().getColor(R.color.white));

        product_comprehensive_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.dimen_14sp));
        product_sales_volume_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.dimen_14sp));
        product_new_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.dimen_14sp));
        product_price_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.dimen_14sp));

        product_comprehensive_tv.setTextColor(getResources().getColor(R.color.color_333333));
        product_sales_volume_tv.setTextColor(getResources().getColor(R.color.color_333333));
        product_new_tv.setTextColor(getResources().getColor(R.color.color_333333));
        product_price_tv.setTextColor(getResources().getColor(R.color.color_333333));

        // The arrow follows priceSort alone, so with another sort active (priceSort 0) it returns
        // to ic_price_arrow_normal.
        if (priceSort == 0) {
            Drawable drawable = getResources().getDrawable(R.mipmap.ic_price_arrow_normal);
            product_price_tv.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            product_price_tv.setCompoundDrawablePadding(10);
        } else if (priceSort == 1) {
            Drawable drawable = getResources().getDrawable(R.mipmap.ic_price_arrow_up);
            product_price_tv.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            product_price_tv.setCompoundDrawablePadding(10);
        } else if (priceSort == 2) {
            Drawable drawable = getResources().getDrawable(R.mipmap.ic_price_arrow_down);
            product_price_tv.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            product_price_tv.setCompoundDrawablePadding(10);
        }

        switch (criteria) {
            case 0://综合
                product_comprehensive_tv.setBackgroundColor(getResources().getColor(R.color.color_10FF4A57));

                product_comprehensive_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.dimen_15sp));

                product_comprehensive_tv.setTextColor(getResources().getColor(R.color.color_FD4C5C));
                break;
            case 1://销量
                product_sales_volume_tv.setBackgroundColor(getResources().getColor(R.color.color_10FF4A57));

                product_sales_volume_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.dimen_15sp));

                product_sales_volume_tv.setTextColor(getResources().getColor(R.color.color_FD4C5C));
                break;
            case 2://新品
                product_new_tv.setBackgroundColor(getResources().getColor(R.color.color_10FF4A57));

                product_new_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.dimen_15sp));

                product_new_tv.setTextColor(getResources().getColor(R.color.color_FD4C5C));
                break;
            case 3://价格
                // For price, the background goes on the enclosing layout while text size and color
                // go on its text view.
                product_price_ll.setBackgroundColor(getResources().getColor(R.color.color_10FF4A57));

                product_price_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.dimen_15sp));

                product_price_tv.setTextColor(getResources().getColor(R.color.color_FD4C5C));
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            String classifyId = getArguments().getString("id");
            // The argument is taken out once read, so an id is applied once and not again each
            // time the tab is shown.
            getArguments().remove("id");
            // jumpClassifyId ends up null on both branches, so showProductCategory will not apply
            // this id again.
            jumpClassifyId = classifyId;
            if (classifyId != null) {
                this.classifyId = classifyId;
                productCategoryAdapter.setSelectClassifyId(classifyId);
                productCategoryAdapter.notifyDataSetChanged();
                jumpClassifyId = null;
            }
            // Runs even without a new id, so the list is reloaded on every return to the tab.
            presenter.loadProductList(false, this.classifyId, condition, priceSort);
        }
    }

    /**
     * Routes a banner page string through ARouter: the part before '?' is the path and each
     * '&'-separated pair becomes a string extra, with the value cut from after '=' up to the first
     * '_'. Example: "/a/b?id=42_x" builds "/a/b" with id = "42". Any exception from parsing or
     * routing is printed and no page opens.
     */
    private void jumpPage(String url) {
        try {
            if (url.contains("?")) {
                String path = url.substring(0, url.indexOf('?'));
                Postcard postcard = ARouter.getInstance().build(path);
                String params[] = url.substring(url.indexOf('?') + 1).split("&");
                for (int i = 0; i < params.length; i++) {
                    postcard.withString(params[i].substring(0, params[i].indexOf('=')), params[i].substring(params[i].indexOf('=') + 1, params[i].indexOf('_')));
                }
                postcard.navigation();
            } else {
                // Without a '?' the whole string is used as the route path.
                ARouter.getInstance().build(url).navigation();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
