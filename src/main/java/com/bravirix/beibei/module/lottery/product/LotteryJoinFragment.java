/*
 * Shows the paged list of lottery periods a product is running now, using the product id taken
 * from the fragment arguments. setView builds the list and wires its hooks, and loadData asks the
 * presenter for the first page. Scrolling to the end asks for later pages. The presenter answers
 * through the viewer callbacks, which replace or append rows, switch to an empty view, or update
 * the load-more footer. Tapping a row's join button opens that period's join detail screen.
 */
package com.bravirix.beibei.module.lottery.product;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.bravirix.beibei.R;
import com.bravirix.beibei.base.BaseBarFragment;
import com.bravirix.beibei.entity.BurialPointBean;
import com.bravirix.beibei.entity.DrawGoodRecordSubListEntity;
import com.bravirix.beibei.entity.DrawJoiningSubListEntity;
import com.bravirix.beibei.entity.DrawWinRecordListSubListEntity;
import com.bravirix.beibei.framework.mvp.PresenterLifeCycle;
import com.bravirix.beibei.module.lottery.adapter.LotteryJoinInAdapter;
import com.bravirix.beibei.module.lottery.presenter.LotteryJoinPresenter;
import com.bravirix.beibei.module.lottery.presenter.LotteryJoinViewer;
import com.bravirix.beibei.route.ARouterPath;
import com.bravirix.beibei.route.LoginNavigationCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 参与中 开奖
 */
public class LotteryJoinFragment extends BaseBarFragment implements LotteryJoinViewer {
    /**
     * Bundle key written by newInstance and read back by setView into productId.
     */
    private static final String ARGUMENT_ID = "id";

    private RecyclerView order_rv;
    private View emptyView;

    @PresenterLifeCycle
    LotteryJoinPresenter presenter = new LotteryJoinPresenter(this);

    private LotteryJoinInAdapter lotteryJoinInAdapter;
    private String productId;
    /**
     * Starts empty and is handed to the adapter as its first data; later rows arrive through
     * setList and addData on the adapter.
     */
    private List<DrawJoiningSubListEntity> orderList = new ArrayList<>();

    /**
     * Create the fragment through this factory, because setView reads the id from these arguments
     * and would fail if they were missing.
     */
    public static LotteryJoinFragment newInstance(String id) {
        LotteryJoinFragment fragment = new LotteryJoinFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ARGUMENT_ID, id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void setView(Bundle savedInstanceState) {
        setToolBarVisible(false);
        // Kept in a field so the first load and every load-more request ask for the same product.
        productId = getArguments().getString(ARGUMENT_ID);
        order_rv = bindView(R.id.order_rv);
        order_rv.setHasFixedSize(true);
        order_rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        lotteryJoinInAdapter = new LotteryJoinInAdapter(orderList);
        order_rv.setAdapter(lotteryJoinInAdapter);

        // Runs when the user scrolls near the end; true asks the presenter for the next page,
        // which showJoiningRecord then appends.
        lotteryJoinInAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                presenter.loadJoiningRecordList(true, productId);
            }
        });

        lotteryJoinInAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the join button is handled; taps on any other child view id are ignored.
                int viewId = view.getId();
                if (viewId == R.id.join_tv) {
                    addBurial(BurialPointBean.ymCjGoodsDetailCkJoinThisPeriod);
                    // Opens the join detail for the tapped row, passing the product id, that row's
                    // id as periodId, and its cycle, with a LoginNavigationCallback given to
                    // ARouter for the navigation.
                    ARouter.getInstance().build(ARouterPath.LotteryProductJoinDetail)
                            .withString("productId", productId)
                            .withString("periodId", lotteryJoinInAdapter.getData().get(position).getId())
                            .withString("cycle", lotteryJoinInAdapter.getData().get(position).getCycle())
                            .navigation(getActivity(),new LoginNavigationCallback());
                }
            }
        });
    }

    @Override
    protected void loadData() {
        // false marks a first-page request, so the result replaces the rows rather than being
        // appended.
        presenter.loadJoiningRecordList(false, productId);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_lottery_jion_in_play;
    }


    @Override
    public void showDrawHistory(List<DrawGoodRecordSubListEntity> entityList, boolean loadMore) {

    }

    /**
     * loadMore picks the mode: true appends a page after the current rows, while false replaces
     * all rows, as on the first load.
     */
    @Override
    public void showJoiningRecord(List<DrawJoiningSubListEntity> entityList, boolean loadMore) {
        if (loadMore) {
            lotteryJoinInAdapter.addData(entityList);
        } else {
            lotteryJoinInAdapter.setList(entityList);
        }
    }

    @Override
    public void showDrawWinRecord(List<DrawWinRecordListSubListEntity> entityList, boolean loadMore) {

    }

    @Override
    public void showListEmptyView() {
        // Clears the rows first, because the adapter shows its empty view only while its data is
        // empty.
        lotteryJoinInAdapter.setList(new ArrayList<>());
        // Inflated and filled with the no-participant hint only once, then reused for later empty
        // results.
        if (emptyView == null) {
            emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.base_empty_radius_6, null);
            TextView content_tv = emptyView.findViewById(R.id.content_tv);
            content_tv.setText(getString(R.string.no_join_player_hint));
            ImageView image_icon_iv = emptyView.findViewById(R.id.image_icon_iv);
            image_icon_iv.setBackgroundResource(R.mipmap.ic_fail_no_message);
        }
        lotteryJoinInAdapter.setEmptyView(emptyView);
    }

    @Override
    public void showLoadEnd() {
        // Marks that no pages remain, so the footer stops asking for more.
        lotteryJoinInAdapter.getLoadMoreModule().loadMoreEnd();
    }

    @Override
    public void showLoadComplete() {
        // Ends the current page load so the next scroll to the end can request another page.
        lotteryJoinInAdapter.getLoadMoreModule().loadMoreComplete();
    }

    @Override
    public void showLoadMoreFail() {
        // The load-more row shows the failure and loads the page again when tapped.
        lotteryJoinInAdapter.getLoadMoreModule().loadMoreFail();
    }
}
