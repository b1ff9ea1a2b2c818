/*
 * Shows search results for a keyword as a paged product list and lets the user re-sort, filter and
 * search again. Each query calls presenter.loadProductList with the trimmed text of the search box
 * and the shared fields condition, priceSort, startPrice, endPrice and brand. The sort tabs, the
 * filter result and the Enter key change those fields and then ask again with false, meaning a
 * fresh first page; the load-more listener asks with true for the next page. The presenter answers
 * through the viewer callbacks, which replace or append adapter data and drive the load-more
 * footer. Filter values come back from a separate screen through onActivityResult.
 */
package com.bravirix.beibei.module.product.list;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bravirix.beibei.R;
import com.bravirix.beibei.base.BaseBarActivity;
import com.bravirix.beibei.entity.BurialPointBean;
import com.bravirix.beibei.entity.ProductDetailEntity;
import com.bravirix.beibei.framework.mvp.PresenterLifeCycle;
import com.bravirix.beibei.module.product.list.adapter.ProductSearchGridAdapter;
import com.bravirix.beibei.module.product.list.adapter.ProductSearchListAdapter;
import com.bravirix.beibei.module.product.list.presenter.ProductListPresenter;
import com.bravirix.beibei.module.product.list.presenter.ProductListViewer;
import com.bravirix.beibei.route.ARouterPath;
import com.bravirix.beibei.route.LoginNavigationCallback;
import com.bravirix.beibei.utils.BarUtils;
import com.bravirix.beibei.utils.DensityUtil;
import com.bravirix.beibei.utils.TextUtil;
import com.bravirix.beibei.utils.ToastUtil;
import com.bravirix.beibei.widget.AutoClearEditText;
import com.bravirix.beibei.widget.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

public class ProductListActivity extends BaseBarActivity implements ProductListViewer, View.OnClickListener, View.OnKeyListener {
    /**
     * Request code used when opening the filter screen; onActivityResult reads the filter extras
     * only for a result with this code and RESULT_OK.
     */
    public static final int FILTER_REQUEST_CODE = 100;

    /**
     * Intent extra key under which newInstance stores the keyword and setView reads it back.
     */
    public static final String ARGUMENT_KEYWORD = "keyword";

    /**
     * The keyword must be non-null, because setView calls length() on it to place the cursor.
     */
    public static void newInstance(Activity activity, String keyword) {
        activity.startActivity(new Intent(activity, ProductListActivity.class)
                .putExtra(ARGUMENT_KEYWORD, keyword));
    }

    private AutoClearEditText search_et;
    private View emptyView;
    private RecyclerView productListRv;
    private ImageView backIv;
    private TextView product_comprehensive_tv, product_sales_volume_tv, product_price_tv, product_filter_tv, mProductNewTv;
    private ImageView displayTypeIv;
    private LinearLayout product_price_ll;

    /**
     * Backing list handed to the list adapter and, once it is created, to the grid adapter.
     */
    private List<ProductDetailEntity> productList = new ArrayList<>();
    private ProductSearchListAdapter productSearchListAdapter;
    private ProductSearchGridAdapter productSearchGridAdapter;
    private View topView;

    private String keyword;
    private int priceSort;  //价格排序 0默认排序 1价格升序 2价格降序
    private String startPrice;// 起始价格
    private String endPrice;// 结束价格
    private String brand; //品牌
    private int condition;// 筛选条件 0综合 1销量 2最新 3价格

    /**
     * True while the two-column grid is shown; flipped on each click of right_image_iv, which
     * setView hides.
     */
    private boolean displayByGrid;

    @PresenterLifeCycle
    ProductListPresenter presenter = new ProductListPresenter(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_search_result);
        // Read before search_et is filled, since the box is seeded from this value.
        keyword = getIntent().getStringExtra(ARGUMENT_KEYWORD);
        setToolbarVisible(false);
        topView = bindView(R.id.top_view);
        search_et = bindView(R.id.search_et);
        productListRv = bindView(R.id.product_list_rv);
        backIv = bindView(R.id.back_iv);
        displayTypeIv = bindView(R.id.right_image_iv);
        displayTypeIv.setVisibility(View.GONE);
        product_comprehensive_tv = bindView(R.id.product_comprehensive_tv);
        product_sales_volume_tv = bindView(R.id.product_sales_volume_tv);
        product_price_ll = bindView(R.id.product_price_ll);
        product_price_tv = bindView(R.id.product_price_tv);
        product_filter_tv = bindView(R.id.product_filter_tv);
        mProductNewTv = bindView(R.id.product_new_tv);

        product_comprehensive_tv.setOnClickListener(this);
        product_sales_volume_tv.setOnClickListener(this);
        product_price_ll.setOnClickListener(this);
        product_filter_tv.setOnClickListener(this);
        mProductNewTv.setOnClickListener(this);
        backIv.setOnClickListener(this);
        displayTypeIv.setOnClickListener(this);

        // Later queries read the box text rather than keyword, so whatever the user types replaces
        // the launch keyword.
        search_et.setText(keyword);
        // Puts the cursor after the last character, e.g. index 5 for a five-letter keyword.
        search_et.setSelection(keyword.length());
        search_et.setOnKeyListener(this);

        search_et.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                addBurial(BurialPointBean.ymSearchCkSearch);
            }
        });

        productListRv.setLayoutManager(new LinearLayoutManager(this));
        // The cast requires top_view to sit inside a ConstraintLayout; its height is set to
        // BarUtils.paddingHeight so content starts below the status bar area.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) topView.getLayoutParams();
        layoutParams.height = BarUtils.paddingHeight;
        topView.setLayoutParams(layoutParams);
        productSearchListAdapter = new ProductSearchListAdapter(productList);
        productListRv.setAdapter(productSearchListAdapter);
        // Next-page requests send the current box text and filter state, so a page matches the
        // query that is active now.
        productSearchListAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> presenter.loadProductList(true, search_et.getEditableText().toString().trim(),
                condition, priceSort, startPrice, endPrice, brand));
        // Draws a 10dp color_f5f5f5 gap between rows; setDrawLastItem(false) leaves none after the
        // final row.
        RecycleViewDivider divider = new RecycleViewDivider(this,
                LinearLayoutManager.HORIZONTAL, DensityUtil.dip2px(this, 10.0F),
                getResources().getColor(R.color.color_f5f5f5));
        divider.setDrawLastItem(false);
        productListRv.addItemDecoration(divider);

        productSearchListAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The tracking event name gets the product id appended, so each product is logged
            // separately.
            addBurial(BurialPointBean.ymSearchCkGoods + productSearchListAdapter.getData().get(position).getId());
            // Opens the detail screen with the product id through ARouter; LoginNavigationCallback
            // handles the navigation result.
            ARouter.getInstance().build(ARouterPath.ProductDetail).withString("productId",
                    productSearchListAdapter.getData().get(position).getId()).navigation(getActivity(),
                    new LoginNavigationCallback());
        });
    }

    @Override
    protected void loadData() {
        // Saves the launch keyword, then asks for the first page with the default condition and
        // price sort, both 0.
        presenter.saveSearchKeyWord(keyword);

        presenter.loadProductList(false, search_et.getEditableText().toString().trim(),
                condition, priceSort, startPrice, endPrice, brand);

    }

    @Override
    public void showProductList(List<ProductDetailEntity> productList, boolean isLoadMore) {
        // A next page is appended to the existing rows; a fresh query replaces them all.
        if (isLoadMore) {
            productSearchListAdapter.addData(productList);
        } else {
            productSearchListAdapter.setList(productList);
        }
    }

    @Override
    public void showListEmptyView() {
        // Clears old rows first, so results from an earlier query don't stay above the empty view.
        productSearchListAdapter.setList(new ArrayList<>());
        // The empty view is inflated once and reused on later empty results.
        if (emptyView == null) {
            emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.base_empty, null);
            TextView contentTv = emptyView.findViewById(R.id.content_tv);
            contentTv.setText(getString(R.string.product_list_empty));
            ImageView contentIv = emptyView.findViewById(R.id.image_icon_iv);
            contentIv.setBackgroundResource(R.mipmap.ic_fail_no_permisson);
        }
        productSearchListAdapter.setEmptyView(emptyView);
    }

    @Override
    public void showLoadEnd() {
        // Tells the footer that no further pages exist, so scrolling stops asking for more.
        productSearchListAdapter.getLoadMoreModule().loadMoreEnd();
    }

    @Override
    public void showLoadMoreFail() {
        // The footer shows the failure; tapping it asks for the page again.
        productSearchListAdapter.getLoadMoreModule().loadMoreFail();
    }

    @Override
    public void showLoadComplete() {
        // Ends the current page load and leaves the footer ready to request the next one.
        productSearchListAdapter.getLoadMoreModule().loadMoreComplete();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.right_image_iv:
                displayByGrid = !displayByGrid;
                if (displayByGrid) {
                    // Two columns per row.
                    productListRv.setLayoutManager(new GridLayoutManager(this, 2));

                    // The grid adapter is built lazily on first switch and gets its own load-more
                    // listener with the same query fields.
                    if (productSearchGridAdapter == null) {
                        productSearchGridAdapter = new ProductSearchGridAdapter(productList);
                        productSearchGridAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> presenter.loadProductList(true, search_et.getEditableText().toString().trim(),
                                condition, priceSort, startPrice, endPrice, brand));
                    }
                    productListRv.setAdapter(productSearchGridAdapter);
                } else {
                    productListRv.setLayoutManager(new LinearLayoutManager(this));
                    if (productSearchListAdapter == null) {
                        productSearchListAdapter = new ProductSearchListAdapter(productList);
                    }
                    productListRv.setAdapter(productSearchListAdapter);
                }
                // Logged on every toggle, in either direction.
                addBurial(BurialPointBean.ymSearchCkSearchGeshi);
                break;
            case R.id.product_comprehensive_tv:
                // Each plain tab sets its condition and resets priceSort to 0, so the price arrow
                // returns to neutral before updateViewState redraws it.
                condition = 0;
                priceSort = 0;
                updateViewState(0);
                addBurial(BurialPointBean.ymSearchCkListAll);
                presenter.loadProductList(false, search_et.getEditableText().toString().trim(),
                        condition, priceSort, startPrice, endPrice, brand);
                break;
            case R.id.product_sales_volume_tv:
                condition = 1;
                priceSort = 0;
                updateViewState(1);
                addBurial(BurialPointBean.ymSearchCkListSalesNum);
                presenter.loadProductList(false, search_et.getEditableText().toString().trim(),
                        condition, priceSort, startPrice, endPrice, brand);
                break;
            case R.id.product_new_tv:
                condition = 2;
                priceSort = 0;
                updateViewState(2);
                addBurial(BurialPointBean.ymGoodsCkListNew);
                presenter.loadProductList(false, search_et.getEditableText().toString().trim(),
                        condition, priceSort, startPrice, endPrice, brand);
                break;
            case R.id.product_price_ll:
                // Price cycles between ascending and descending. From another tab with priceSort 0
                // the first tap gives condition 3 and priceSort 1; the next tap gives 2, and the
                // one after gives 1 again.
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
                // condition is 3 here, so updateViewState highlights the price label.
                updateViewState(condition);
                addBurial(BurialPointBean.ymSearchCkListPrice);
                presenter.loadProductList(false, search_et.getEditableText().toString().trim(),
                        condition, priceSort, startPrice, endPrice, brand);
                break;
            case R.id.product_filter_tv:
                addBurial(BurialPointBean.ymSearchCkListChoose);
                // Passes the current filter values so the filter screen can start from them; the
                // chosen values arrive in onActivityResult under FILTER_REQUEST_CODE.
                ARouter.getInstance().build(ARouterPath.ProductFilter).withString("startPrice", startPrice)
                        .withString("endPrice", endPrice).withString("brand", brand).navigation(getActivity(), FILTER_REQUEST_CODE);
                // 2.1>有东西筛选显示红色主题
                // 2.2>没东西筛选显示黑色主题
                break;
            default:
                break;
        }
    }

    /**
     * Resets all four sort labels to 14sp and color_333333, sets the price arrow from priceSort,
     * then enlarges and colors the label for position, where 0 to 3 match the condition values;
     * any other position leaves every label plain.
     */
    private void updateViewState(int position) {
        product_comprehensive_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.dimen_14sp));
        product_sales_volume_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.dimen_14sp));
        product_price_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.dimen_14sp));
        mProductNewTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.dimen_14sp));
        product_comprehensive_tv.setTextColor(getResources().getColor(R.color.color_333333));
        product_sales_volume_tv.setTextColor(getResources().getColor(R.color.color_333333));
        product_price_tv.setTextColor(getResources().getColor(R.color.color_333333));
        mProductNewTv.setTextColor(getResources().getColor(R.color.color_333333));
        if (priceSort == 0) {
            Drawable img_alertRight = getResources().getDrawable(R.mipmap.ic_price_arrow_normal);
            product_price_tv.setCompoundDrawablesWithIntrinsicBounds(null, null, img_alertRight, null);
            // The padding of 10 is in pixels, not dp.
            product_price_tv.setCompoundDrawablePadding(10);

        } else if (priceSort == 1) {
            Drawable img_alertRight = getResources().getDrawable(R.mipmap.ic_price_arrow_up);
            product_price_tv.setCompoundDrawablesWithIntrinsicBounds(null, null, img_alertRight, null);
            product_price_tv.setCompoundDrawablePadding(10);

        } else if (priceSort == 2) {

            Drawable img_alertDown = getResources().getDrawable(R.mipmap.ic_price_arrow_down);
            product_price_tv.setCompoundDrawablesWithIntrinsicBounds(null, null, img_alertDown, null);
            product_price_tv.setCompoundDrawablePadding(10);
        }

        switch (position) {
            case 0:
                product_comprehensive_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.dimen_15sp));
                product_comprehensive_tv.setTextColor(getResources().getColor(R.color.color_FD4C5C));
                break;
            case 1:
                product_sales_volume_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.dimen_15sp));
                product_sales_volume_tv.setTextColor(getResources().getColor(R.color.color_FD4C5C));
                break;
            case 2:
                mProductNewTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.dimen_15sp));
                mProductNewTv.setTextColor(getResources().getColor(R.color.color_FD4C5C));
                break;
            case 3:
                product_price_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.dimen_15sp));
                product_price_tv.setTextColor(getResources().getColor(R.color.color_FD4C5C));
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled filter screen, or a result with another request code, changes nothing.
        if (requestCode == FILTER_REQUEST_CODE && resultCode == RESULT_OK) {
            // All three filter fields are overwritten together, so a value cleared on the filter
            // screen is cleared here too.
            startPrice = data.getStringExtra("startPrice");
            endPrice = data.getStringExtra("endPrice");
            brand = data.getStringExtra("brand");

            // The filter label stays plain only when all three values are empty; any one of them
            // set turns it red and 15sp.
            if (TextUtil.isEmpty(startPrice) && TextUtil.isEmpty(endPrice) && TextUtil.isEmpty(brand)) {
                product_filter_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.dimen_14sp));
                product_filter_tv.setTextColor(getResources().getColor(R.color.color_333333));
            } else {
                product_filter_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.dimen_15sp));
                product_filter_tv.setTextColor(getResources().getColor(R.color.color_FD4C5C));
            }

            // Reloads the first page with the new filter while keeping the current sort tab and
            // price direction.
            presenter.loadProductList(false, search_et.getEditableText().toString().trim(),
                    condition, priceSort, startPrice, endPrice, brand);
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Acts only on the key-up of Enter, so one press runs one search; returning false lets the
        // event carry on to the default handling.
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
            // A blank or space-only entry shows a toast and sends no query.
            if (search_et.getEditableText().toString().trim().length() == 0) {
                ToastUtil.showToast(getString(R.string.please_input_search_word));
            } else {
                // Runs the new text with the current sort and filter, then closes the keyboard so
                // the results are visible.
                presenter.loadProductList(false, search_et.getEditableText().toString().trim(),
                        condition, priceSort, startPrice, endPrice, brand);
                hideKeyboard();
            }
        }
        return false;
    }

    /**
     * 隐藏软键盘
     */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the search box's window token; flag 0 hides the keyboard however it was opened.
        imm.hideSoftInputFromWindow(search_et.getWindowToken(), 0);
    }
}
