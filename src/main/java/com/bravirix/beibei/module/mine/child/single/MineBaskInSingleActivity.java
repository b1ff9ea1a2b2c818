/*
 * Lists the user's own shares. The page field is shared by the refresh listener, the load-more
 * listener, loadData and the failure handler. loadData and pull-down reset page to 1 and request
 * with isLoadMore false; load-more bumps page and requests with true. Results come back through
 * getPersonalShareSuccess, refreshComplete, showLoadComplete, showLoadEnd and
 * getPersonalShareLoadMoreFail. The attend-again button opens the draw good's detail page.
 */
package com.bravirix.beibei.module.mine.child.single;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bravirix.beibei.R;
import com.bravirix.beibei.base.BaseBarActivity;
import com.bravirix.beibei.entity.BaskInSingleBean;
import com.bravirix.beibei.entity.MineBaskInSingleBean;
import com.bravirix.beibei.framework.mvp.PresenterLifeCycle;
import com.bravirix.beibei.module.mine.adapter.MineBaskInSingleAdapter;
import com.bravirix.beibei.module.mine.child.single.presenter.MineBaskInSinglePresenter;
import com.bravirix.beibei.module.mine.child.single.presenter.MineBaskInSingleViewer;
import com.bravirix.beibei.route.ARouterPath;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's own shares, paged by the adapter's load-more and refreshed by pulling down. A tapped
 * picture opens the share's detail.
 */
public class MineBaskInSingleActivity extends BaseBarActivity implements MineBaskInSingleViewer {

    /**
     * Page size sent with every request.
     */
    private static final int LIMIT = 10;

    @PresenterLifeCycle
    MineBaskInSinglePresenter presenter = new MineBaskInSinglePresenter(this);

    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView mSingleList;
    private MineBaskInSingleAdapter adapter;
    private List<MineBaskInSingleBean> data = new ArrayList<>();
    private View emptyView;
    /**
     * Number of the page last asked for; it starts at 1.
     */
    private int page = 1;

    @Override
    protected void setView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_mine_bask_in_single);
        setTitle("我的晒单");
        smartRefreshLayout = bindView(R.id.smartRefreshLayout);
        // Paging comes only from the adapter's load-more module.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // Reset so that paging starts again from the first page after a refresh.
            page = 1;
            presenter.getPersonalShare(page, LIMIT, false);
        });
        mSingleList = bindView(R.id.single_list);
        mSingleList.setLayoutManager(new LinearLayoutManager(this));
        // The lambda reads the adapter field only when a row is tapped, which is after the
        // assignment, so it can refer to the adapter it is passed to. The whole bean travels as
        // the "detail" extra.
        adapter = new MineBaskInSingleAdapter(data, position -> ARouter.getInstance()
                .build(ARouterPath.MineBaskInSingleDetail)
                .withString("source", "mine")
                .withSerializable("detail", adapter.getData().get(position))
                .navigation());
        mSingleList.setAdapter(adapter);
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            // Bumped before the request; getPersonalShareLoadMoreFail rolls it back if the page
            // fails.
            page++;
            presenter.getPersonalShare(page, LIMIT, true);
        });
        adapter.setOnItemChildClickListener((quickAdapter, view, position) -> {
            // Only the attend-again child reacts; it opens the draw product by the share's
            // goodsId.
            if (view.getId() == R.id.item_attend_again) {
                ARouter.getInstance().build(ARouterPath.LotteryProductDetail)
                        .withString("productId", adapter.getData().get(position).getGoodsId())
                        .navigation();
            }
        });
    }

    @Override
    protected void loadData() {
        // A fresh load always starts from page 1.
        page = 1;
        presenter.getPersonalShare(page, LIMIT, false);
    }

    @Override
    public void getPersonalShareSuccess(BaskInSingleBean result, boolean isLoadMore) {
        if (isLoadMore) {
            // A load-more page is appended even when it is empty.
            adapter.addData(result.getContent());
        } else if (result.getContent().isEmpty()) {
            adapter.setList(new ArrayList<>());
            if (emptyView == null) {
                emptyView = LayoutInflater.from(this).inflate(R.layout.base_empty, null);
                ((TextView) emptyView.findViewById(R.id.content_tv)).setText(getString(R.string.empty_list_hint));
            }
            adapter.setEmptyView(emptyView);
        } else {
            adapter.setList(result.getContent());
        }
    }

    @Override
    public void refreshComplete() {
        smartRefreshLayout.finishRefresh();
    }

    @Override
    public void showLoadComplete() {
        adapter.getLoadMoreModule().loadMoreComplete();
    }

    @Override
    public void showLoadEnd() {
        adapter.getLoadMoreModule().loadMoreEnd();
    }

    /**
     * A failed page is asked for again on the next load-more; a failed refresh just stops.
     */
    @Override
    public void getPersonalShareLoadMoreFail() {
        smartRefreshLayout.finishRefresh();
        // page > 1 means a load-more failed. For example, page 3 fails, page goes back to 2, and
        // the next load-more asks for 3 again. A failed refresh leaves page at 1.
        if (page > 1) {
            page--;
            adapter.getLoadMoreModule().loadMoreFail();
        }
    }
}
