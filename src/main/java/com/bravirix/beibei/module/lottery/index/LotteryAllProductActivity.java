/*
 * Loads in two stages: loadData asks for the categories, and showProductCategory selects the first
 * one and asks for its first page of draw goods. classifyId is the state shared by category taps
 * and load-more, both of which pass it to presenter.loadProductList; the presenter, not this
 * screen, tracks the page, receiving only whether the call is a load-more. Results return through
 * showProductList or showListEmptyView, and showLoadComplete, showLoadEnd and showLoadMoreFail set
 * the footer.
 */
package com.bravirix.beibei.module.lottery.index;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bravirix.beibei.R;
import com.bravirix.beibei.base.BaseBarActivity;
import com.bravirix.beibei.entity.ProductCategoryEntity;
import com.bravirix.beibei.entity.ProductDetailEntity;
import com.bravirix.beibei.framework.mvp.PresenterLifeCycle;
import com.bravirix.beibei.module.lottery.adapter.LotteryAllProductAdapter;
import com.bravirix.beibei.module.lottery.adapter.LotteryAllProductCategoryAdapter;
import com.bravirix.beibei.module.lottery.index.presenter.LotteryAllProductPresenter;
import com.bravirix.beibei.module.lottery.index.presenter.LotteryAllProductViewer;
import com.bravirix.beibei.route.ARouterPath;
import com.bravirix.beibei.route.LoginNavigationCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * All draw goods: the categories on the left, the draw goods of the chosen category on the right,
 * paged through the adapter's load-more module.
 */
public class LotteryAllProductActivity extends BaseBarActivity implements LotteryAllProductViewer {

    @PresenterLifeCycle
    LotteryAllProductPresenter presenter = new LotteryAllProductPresenter(this);

    private RecyclerView mCategoryRv;
    private RecyclerView mProductRv;
    private LotteryAllProductCategoryAdapter categoryAdapter;
    private LotteryAllProductAdapter productAdapter;
    /**
     * These lists start the two adapters empty; later data arrives through setList and addData.
     */
    private List<ProductCategoryEntity> categoryList = new ArrayList<>();
    private List<ProductDetailEntity> productList = new ArrayList<>();
    /**
     * Inflated on the first empty result and reused after that.
     */
    private View emptyView;
    /**
     * Id of the chosen category; null until the categories arrive.
     */
    private String classifyId;

    @Override
    protected void setView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_lottery_all_product);
        setTitle("全部商品");
        mCategoryRv = bindView(R.id.category_rv);
        mProductRv = bindView(R.id.product_rv);
        mCategoryRv.setLayoutManager(new LinearLayoutManager(this));
        mProductRv.setLayoutManager(new LinearLayoutManager(this));

        categoryAdapter = new LotteryAllProductCategoryAdapter(categoryList);
        mCategoryRv.setAdapter(categoryAdapter);
        categoryAdapter.setOnItemClickListener((adapter, view, position) -> {
            categoryAdapter.setSelectPos(position);
            // The whole category list is redrawn after the selection changes so every row reflects
            // the new setSelectPos.
            categoryAdapter.notifyDataSetChanged();
            classifyId = categoryAdapter.getData().get(position).getId();
            // false starts the chosen category again at page 1.
            presenter.loadProductList(false, classifyId, 0, 0);
        });

        productAdapter = new LotteryAllProductAdapter(productList);
        mProductRv.setAdapter(productAdapter);
        // The listener reads classifyId when load-more fires, so it pages whichever category was
        // chosen last.
        productAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> presenter.loadProductList(true, classifyId, 0, 0));
        productAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The detail screen gets the tapped draw good's id as "productId", navigating with a
            // LoginNavigationCallback.
            ARouter.getInstance().build(ARouterPath.LotteryProductDetail)
                    .withString("productId", productAdapter.getData().get(position).getId())
                    .navigation(getActivity(), new LoginNavigationCallback());
        });
    }

    @Override
    protected void loadData() {
        presenter.loadProductCategory();
    }

    @Override
    public void showProductCategory(List<ProductCategoryEntity> productCategory) {
        // The selection is reset to 0 before the new list is set, so the first row is the chosen
        // one.
        categoryAdapter.setSelectPos(0);
        categoryAdapter.setList(productCategory);
        // An empty category list leaves classifyId null, and the product request is still made
        // with null.
        classifyId = productCategory.isEmpty() ? null : productCategory.get(0).getId();
        presenter.loadProductList(false, classifyId, 0, 0);
    }

    @Override
    public void showProductList(List<ProductDetailEntity> listData, boolean isLoadMoreData) {
        // A load-more page is appended; otherwise the chosen category's list replaces the old one.
        if (isLoadMoreData) {
            productAdapter.addData(listData);
        } else {
            productAdapter.setList(listData);
        }
    }

    @Override
    public void showListEmptyView() {
        // The list is cleared first so the empty view takes the products' place.
        productAdapter.setList(new ArrayList<>());
        if (emptyView == null) {
            emptyView = LayoutInflater.from(this).inflate(R.layout.base_empty, null);
            ((TextView) emptyView.findViewById(R.id.content_tv)).setText(getString(R.string.product_list_empty));
        }
        productAdapter.setEmptyView(emptyView);
    }

    @Override
    public void showLoadComplete() {
        productAdapter.getLoadMoreModule().loadMoreComplete();
    }

    @Override
    public void showLoadEnd() {
        productAdapter.getLoadMoreModule().loadMoreEnd();
    }

    @Override
    public void showLoadMoreFail() {
        // The load-more row shows the failure and loads the page again when tapped.
        productAdapter.getLoadMoreModule().loadMoreFail();
    }
}
