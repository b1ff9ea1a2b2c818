/*
 * Shows a paged list of past lottery winners for one product inside a rounded white card. The
 * product id comes from the newInstance arguments, setView builds the RecyclerView and adapter,
 * loadData requests the first page of win records from LotteryJoinPresenter, and reaching the
 * footer requests the next one. Results return through the LotteryJoinViewer callbacks:
 * showDrawWinRecord replaces or appends rows, the end, complete and fail callbacks drive the
 * load-more footer, and showListEmptyView swaps in an empty-state view. Tapping a row's join count
 * opens a bottom popup for that record.
 */
package com.bravirix.beibei.module.lottery.product;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.bravirix.beibei.R;
import com.bravirix.beibei.base.BaseBarFragment;
import com.bravirix.beibei.entity.DrawGoodRecordSubListEntity;
import com.bravirix.beibei.entity.DrawJoiningSubListEntity;
import com.bravirix.beibei.entity.DrawWinRecordListSubListEntity;
import com.bravirix.beibei.framework.mvp.PresenterLifeCycle;
import com.bravirix.beibei.module.lottery.adapter.LotteryHistoryWinPlayerAdapter;
import com.bravirix.beibei.module.lottery.presenter.LotteryJoinPresenter;
import com.bravirix.beibei.module.lottery.presenter.LotteryJoinViewer;
import com.bravirix.beibei.popup.LotteryHistoryJoinPopup;
import com.bravirix.beibei.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 往期中奖者列表页面
 */
public class LotteryHistoryWinPlayerFragment extends BaseBarFragment implements LotteryJoinViewer {

    /**
     * Bundle key that newInstance writes and setView reads back for the product id.
     */
    private static final String ARGUMENT_ID = "id";
    private String productId;

    @PresenterLifeCycle
    LotteryJoinPresenter presenter = new LotteryJoinPresenter(this);

    private RecyclerView order_rv;
    private View emptyView;
    /**
     * Starts empty and is handed to the adapter as its initial data; later updates go through the
     * adapter.
     */
    private List<DrawWinRecordListSubListEntity> orderList = new ArrayList<>();
    private LotteryHistoryWinPlayerAdapter historyWinPlayerAdapter;


    public LotteryHistoryWinPlayerFragment() {
        // Required empty public constructor
    }

    /**
     * Create the fragment through this method, because setView expects the id argument it stores.
     */
    public static LotteryHistoryWinPlayerFragment newInstance(String id) {
        LotteryHistoryWinPlayerFragment fragment = new LotteryHistoryWinPlayerFragment();
        Bundle args = new Bundle();
        args.putString(ARGUMENT_ID, id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void setView(Bundle savedInstanceState) {
        setToolBarVisible(false);
        // Throws if the fragment was created without newInstance, since getArguments() is then
        // null.
        productId = getArguments().getString(ARGUMENT_ID);
        order_rv = bindView(R.id.order_rv);
        order_rv.setHasFixedSize(true);
        order_rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        historyWinPlayerAdapter = new LotteryHistoryWinPlayerAdapter(orderList);
        order_rv.setAdapter(historyWinPlayerAdapter
        );
        order_rv.setBackgroundResource(R.drawable.shape_solid_white_radius_6);
        // Only valid while the list's parent is a FrameLayout; another parent type makes this cast
        // throw ClassCastException.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) order_rv.getLayoutParams();
        layoutParams.leftMargin = DensityUtil.dip2px(12);
        layoutParams.rightMargin = DensityUtil.dip2px(12);
        layoutParams.topMargin = DensityUtil.dip2px(6);
        order_rv.setLayoutParams(layoutParams);

        historyWinPlayerAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // true marks a follow-up page, in contrast to the false sent by loadData;
                // showDrawWinRecord appends when its flag is true.
                presenter.loadDrawWinRecordList(true, productId);
            }

        });

        // Whole-row taps are accepted but ignored; only the join-count child view opens anything.
        historyWinPlayerAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
            }
        });
        historyWinPlayerAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (view.getId() == R.id.join_count_tv) {
                    // Looks up the tapped record in the adapter's live data, so positions in
                    // appended pages map to the right id and amount.
                    showHistoryJoinPop(historyWinPlayerAdapter.getData().get(position).getId(), historyWinPlayerAdapter.getData().get(position).getAmount());
                }
            }
        });
    }

    private void showHistoryJoinPop(String id, int amount) {
        // Builds a fresh popup on each tap and shows it at the bottom.
        new LotteryHistoryJoinPopup(getActivity(), id, amount).setPopupGravity(Gravity.BOTTOM).showPopupWindow();
    }

    @Override
    protected void loadData() {
        // Requests the first page directly; unlike the draw-history screen, there is no check that
        // setView has created the adapter.
        presenter.loadDrawWinRecordList(false, productId);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_lottery_history_win_player;
    }

    /**
     * This screen shows win records only, so this callback and showJoiningRecord do nothing.
     */
    @Override
    public void showDrawHistory(List<DrawGoodRecordSubListEntity> drawGoodRecordSubList, boolean autoLoadMore) {
    }

    @Override
    public void showDrawWinRecord(List<DrawWinRecordListSubListEntity> drawWinRecordListSubList, boolean autoLoadMore) {
        // true adds a further page below the current rows; false replaces the whole list with the
        // first page.
        if (autoLoadMore) {
            historyWinPlayerAdapter.addData(drawWinRecordListSubList);
        } else {
            historyWinPlayerAdapter.setList(drawWinRecordListSubList);
        }
    }

    @Override
    public void showJoiningRecord(List<DrawJoiningSubListEntity> drawJoiningSubList, boolean autoLoadMore) {

    }

    @Override
    public void showListEmptyView() {
        // Empties the list first so no earlier winners stay visible next to the empty view.
        historyWinPlayerAdapter.setList(new ArrayList<>());
        // Built once and kept for later empty results; its hint text and icon are set only when it
        // is first inflated.
        if (emptyView == null) {
            // Inflated without a parent; setEmptyView below hands it to the adapter.
            emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.base_empty_radius_6, null);
            TextView contentTV = emptyView.findViewById(R.id.content_tv);
            contentTV.setText(getString(R.string.no_win_player_record_hint));
            ImageView centerImage = emptyView.findViewById(R.id.image_icon_iv);
            centerImage.setBackgroundResource(R.mipmap.ic_fail_no_message);
        }
        historyWinPlayerAdapter.setEmptyView(emptyView);
    }

    @Override
    public void showLoadEnd() {
        // Signals that the last page has been loaded, so the footer stops requesting more.
        historyWinPlayerAdapter.getLoadMoreModule().loadMoreEnd();
    }

    @Override
    public void showLoadComplete() {
        // Ends the current page's loading state so the footer can fire onLoadMore again.
        historyWinPlayerAdapter.getLoadMoreModule().loadMoreComplete();
    }

    @Override
    public void showLoadMoreFail() {
        // The load-more row shows the failure and loads the page again when tapped.
        historyWinPlayerAdapter.getLoadMoreModule().loadMoreFail();
    }
}
