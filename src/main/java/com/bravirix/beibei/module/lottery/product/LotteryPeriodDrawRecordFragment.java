/*
 * Shows the paged draw history of one lottery period, using the period id taken from the fragment
 * arguments. setView builds the list, styles it as an inset white card, and wires load-more and
 * row taps. loadData requests the first page, and scrolling to the end requests later ones. The
 * presenter answers through the viewer callbacks, which replace or append rows, switch to an empty
 * view, or update the load-more footer. Tapping a row's join count opens a bottom popup for that
 * record.
 */
package com.bravirix.beibei.module.lottery.product;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.bravirix.beibei.R;
import com.bravirix.beibei.base.BaseBarFragment;
import com.bravirix.beibei.entity.DrawGoodRecordSubListEntity;
import com.bravirix.beibei.framework.mvp.PresenterLifeCycle;
import com.bravirix.beibei.module.lottery.adapter.LotteryHistoryAdapter;
import com.bravirix.beibei.module.lottery.presenter.LotteryPeriodDrawRecordPresenter;
import com.bravirix.beibei.module.lottery.presenter.LotteryPeriodDrawRecordViewer;
import com.bravirix.beibei.popup.LotteryHistoryJoinPopup;
import com.bravirix.beibei.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 往期开奖记录
 */
public class LotteryPeriodDrawRecordFragment extends BaseBarFragment implements LotteryPeriodDrawRecordViewer {
    /**
     * Bundle key written by newInstance and read back by setView into periodId.
     */
    private static final String ARGUMENT_ID = "id";

    private RecyclerView order_rv;
    private View emptyView;

    @PresenterLifeCycle
    LotteryPeriodDrawRecordPresenter presenter = new LotteryPeriodDrawRecordPresenter(this);

    private LotteryHistoryAdapter lotteryHistoryAdapter;
    private String periodId;
    private List<DrawGoodRecordSubListEntity> orderList = new ArrayList<>();

    /**
     * Create the fragment through this factory, because setView reads the id from these arguments
     * and would fail if they were missing.
     */
    public static LotteryPeriodDrawRecordFragment newInstance(String id) {
        LotteryPeriodDrawRecordFragment fragment = new LotteryPeriodDrawRecordFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ARGUMENT_ID, id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void setView(Bundle savedInstanceState) {
        setToolBarVisible(false);
        periodId = getArguments().getString(ARGUMENT_ID);
        order_rv = bindView(R.id.order_rv);
        order_rv.setHasFixedSize(true);
        order_rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        lotteryHistoryAdapter = new LotteryHistoryAdapter(orderList);
        order_rv.setAdapter(lotteryHistoryAdapter);
        // Gives the list a white rounded background so that, with the margins below, it looks like
        // an inset card.
        order_rv.setBackgroundResource(R.drawable.shape_solid_white_radius_6);

        // The cast needs the RecyclerView's parent in this layout to be a FrameLayout; any other
        // parent type would throw a ClassCastException here.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) order_rv.getLayoutParams();
        // Each margin is given in dp and turned into pixels for this screen's density: 12dp on the
        // left and right, and 6dp on top.
        layoutParams.leftMargin = DensityUtil.dip2px(12f);
        layoutParams.rightMargin = DensityUtil.dip2px(12f);
        layoutParams.topMargin = DensityUtil.dip2px(6f);
        // Setting the params back makes the view use the new margins on its next layout pass.
        order_rv.setLayoutParams(layoutParams);

        // Runs when the user scrolls near the end; true asks the presenter for the next page of
        // the same period, which showPeriodDrawRecordList then appends.
        lotteryHistoryAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                presenter.loadPeriodDrawRecord(true, periodId);
            }
        });

        lotteryHistoryAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });

        lotteryHistoryAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int viewId = view.getId();
                // Only the join count view is handled; taps on any other child view id are
                // ignored.
                if (viewId == R.id.join_count_tv) {
                    showHistoryJoinPop(lotteryHistoryAdapter.getData().get(position).getId(),lotteryHistoryAdapter.getData().get(position).getAmount());
                }
            }
        });
    }

    /**
     * Builds a new popup for each tap from the record's id and amount, and shows it anchored to
     * the bottom of the screen.
     */
    private void showHistoryJoinPop(String id, int amount) {
        new LotteryHistoryJoinPopup(getActivity(), id, amount).setPopupGravity(Gravity.BOTTOM).showPopupWindow();
    }

    @Override
    protected void loadData() {
        // false marks a first-page request, so the result replaces whatever rows the adapter
        // holds.
        presenter.loadPeriodDrawRecord(false, periodId);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_lottery_history_win_player;
    }

    /**
     * loadMore picks the mode: true appends a page after the current rows, while false replaces
     * all rows, as on the first load.
     */
    @Override
    public void showPeriodDrawRecordList(List<DrawGoodRecordSubListEntity> entityList, boolean loadMore) {
        if (loadMore) {
            lotteryHistoryAdapter.addData(entityList);
        } else {
            lotteryHistoryAdapter.setList(entityList);
        }
    }

    @Override
    public void showListEmptyView() {
        // Clears the rows first, because the adapter shows its empty view only while its data is
        // empty.
        lotteryHistoryAdapter.setList(new ArrayList<>());
        // Inflated and filled with the no-draw-record hint only once, then reused for later empty
        // results.
        if (emptyView == null) {
            emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.base_empty_radius_6, null);
            TextView content_tv = emptyView.findViewById(R.id.content_tv);
            content_tv.setText(getString(R.string.no_draw_record_hint));
            ImageView image_icon_iv = emptyView.findViewById(R.id.image_icon_iv);
            image_icon_iv.setBackgroundResource(R.mipmap.ic_fail_no_message);
        }
        lotteryHistoryAdapter.setEmptyView(emptyView);
    }

    @Override
    public void showLoadEnd() {
        // Marks that no pages remain, so the footer stops asking for more.
        lotteryHistoryAdapter.getLoadMoreModule().loadMoreEnd();
    }

    @Override
    public void showLoadComplete() {
        // Ends the current page load so the next scroll to the end can request another page.
        lotteryHistoryAdapter.getLoadMoreModule().loadMoreComplete();
    }

    @Override
    public void showLoadMoreFail() {
        // The load-more row shows the failure and loads the page again when tapped.
        lotteryHistoryAdapter.getLoadMoreModule().loadMoreFail();
    }
}
