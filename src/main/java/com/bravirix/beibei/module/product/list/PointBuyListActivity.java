/*
 * Shows a paged product list for the id passed in at launch, under the passed title, and opens a
 * product's detail page when a row or a child view in it is tapped. PointBuyListPresenter calls
 * back through the viewer methods here, which replace or append the adapter's data, swap in an
 * empty view, or update the load-more footer. Paging runs through the adapter's load-more module;
 * the SmartRefreshLayout only reloads the first page.
 */
package com.bravirix.beibei.module.product.list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.bravirix.beibei.R;
import com.bravirix.beibei.base.BaseBarActivity;
import com.bravirix.beibei.entity.ProductDetailEntity;
import com.bravirix.beibei.framework.mvp.PresenterLifeCycle;
import com.bravirix.beibei.module.product.list.adapter.PointBuyListAdapter;
import com.bravirix.beibei.module.product.list.presenter.PointBuyListPresenter;
import com.bravirix.beibei.module.product.list.presenter.PointBuyListViewer;
import com.bravirix.beibei.route.ARouterPath;
import com.bravirix.beibei.route.LoginNavigationCallback;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class PointBuyListActivity extends BaseBarActivity implements PointBuyListViewer{
    @PresenterLifeCycle
    PointBuyListPresenter presenter = new PointBuyListPresenter(this);

    /**
     * Filled from intent extras by ARouter injection. id selects which list is loaded, and title
     * becomes the bar title.
     */
    @Autowired
    String id;
    @Autowired
    String title;

    private RecyclerView mProductListRv;
    private SmartRefreshLayout smartRefreshLayout;
    private PointBuyListAdapter pointBuyListAdapter;
    private List<ProductDetailEntity> productList = new ArrayList<>();
    /**
     * Inflated on first use and reused for later empty results.
     */
    private View emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_point_buy_list);
        setTitle(title);

        smartRefreshLayout = bindView(R.id.smartRefreshLayout);
        // Pull-to-refresh stays off until the first list arrives, when showProductList turns it
        // on. Load-more on this layout stays off because paging uses the adapter's footer.
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setOnRefreshListener(refreshLayout ->presenter.loadProductList(false, id));

        mProductListRv = findViewById(R.id.product_list_rv);
        mProductListRv.setLayoutManager(new LinearLayoutManager(this));
        pointBuyListAdapter = new PointBuyListAdapter(productList);
        mProductListRv.setAdapter(pointBuyListAdapter);
        pointBuyListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Both tap handlers open the detail page for the tapped row's product id, with
                // LoginNavigationCallback as the navigation callback.
                ARouter.getInstance().build(ARouterPath.ProductDetail)
                        .withString("productId", pointBuyListAdapter.getData().get(position).getId())
                        .navigation(getActivity(), new LoginNavigationCallback());

            }
        });
        pointBuyListAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ARouter.getInstance().build(ARouterPath.ProductDetail)
                        .withString("productId", pointBuyListAdapter.getData().get(position).getId())
                        .navigation(getActivity(), new LoginNavigationCallback());

            }
        });
        // Reaching the end of the list asks for the next page of the same id.
        pointBuyListAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> presenter.loadProductList(true, id));
    }

    @Override
    protected void loadData() {
        // First load of the list; the refresh listener repeats this same non-load-more call.
        presenter.loadProductList(false, id);
    }

    @Override
    public void showProductList(List<ProductDetailEntity> productList, boolean isLoadMore) {
        // The first successful result enables pull-to-refresh, and an active refresh is closed so
        // its spinner stops.
        smartRefreshLayout.setEnableRefresh(true);
        if (smartRefreshLayout.isRefreshing()) {
            smartRefreshLayout.finishRefresh();
        }
        // Load-more pages are appended, while a fresh or refreshed load replaces all rows.
        if (isLoadMore) {
            pointBuyListAdapter.addData(productList);
        } else {
            pointBuyListAdapter.setList(productList);
        }
    }

    @Override
    public void showListEmptyView() {
        // Old rows are cleared so the list is empty when the empty view is set.
        pointBuyListAdapter.setList(new ArrayList<>());
        if (emptyView == null) {
            emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.base_empty, null);
            TextView contentView = emptyView.findViewById(R.id.content_tv);
            contentView.setText(getString(R.string.empty_list_hint));
        }
        pointBuyListAdapter.setEmptyView(emptyView);
    }

    @Override
    public void showLoadComplete() {
        pointBuyListAdapter.getLoadMoreModule().loadMoreComplete();
    }

    @Override
    public void showLoadEnd() {
        // Marks the footer as finished, so no further load-more requests fire.
        pointBuyListAdapter.getLoadMoreModule().loadMoreEnd();
    }

    @Override
    public void showLoadMoreFail() {
        // The footer shows the failure; tapping it asks for the page again.
        pointBuyListAdapter.getLoadMoreModule().loadMoreFail();
    }

    @Override
    public void refreshFinish() {
        // Stops the pull-to-refresh spinner when the presenter has no list to show.
        smartRefreshLayout.finishRefresh();
    }
}
