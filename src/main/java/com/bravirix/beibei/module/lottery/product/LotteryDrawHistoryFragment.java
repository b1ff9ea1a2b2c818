/*
 * Shows a paged list of past lottery draw records for one product inside a rounded white card. The
 * product id arrives through the newInstance arguments, setView builds the RecyclerView and
 * adapter, loadData asks LotteryJoinPresenter for the first page, and reaching the list's footer
 * asks for the next one. The presenter answers through the LotteryJoinViewer callbacks:
 * showDrawHistory replaces or appends rows, the end, complete and fail callbacks drive the
 * adapter's load-more footer, and showListEmptyView swaps in an empty-state view. Tapping a row's
 * join count opens a bottom popup for that record.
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
import com.bravirix.beibei.module.lottery.adapter.LotteryHistoryAdapter;
import com.bravirix.beibei.module.lottery.presenter.LotteryJoinPresenter;
import com.bravirix.beibei.module.lottery.presenter.LotteryJoinViewer;
import com.bravirix.beibei.popup.LotteryHistoryJoinPopup;
import com.bravirix.beibei.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 往期抽奖记录列表页面
 */
public class LotteryDrawHistoryFragment extends BaseBarFragment implements LotteryJoinViewer {

    /**
     * Bundle key shared by newInstance, which writes the product id, and setView, which reads it.
     */
    private static final String ARGUMENT_ID = "id";
    private String productId;

    @PresenterLifeCycle
    LotteryJoinPresenter presenter = new LotteryJoinPresenter(this);

    private RecyclerView order_rv;
    private View emptyView;
    /**
     * Starts empty and becomes the adapter's initial data; all later changes go through adapter
     * calls.
     */
    private List<DrawGoodRecordSubListEntity> orderList = new ArrayList<>();
    private LotteryHistoryAdapter lotteryHistoryAdapter;


    public LotteryDrawHistoryFragment() {
        // Required empty public constructor
    }

    /**
     * Use this instead of the bare constructor, because setView reads the product id from the
     * arguments set here.
     */
    public static LotteryDrawHistoryFragment newInstance(String id) {
        LotteryDrawHistoryFragment fragment = new LotteryDrawHistoryFragment();
        Bundle args = new Bundle();
        args.putString(ARGUMENT_ID, id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void setView(Bundle savedInstanceState) {
        setToolBarVisible(false);
        // getArguments() is null when the fragment was built without newInstance, and this line
        // would then throw.
        productId = getArguments().getString(ARGUMENT_ID);
        order_rv = bindView(R.id.order_rv);
        order_rv.setHasFixedSize(true);
        order_rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        lotteryHistoryAdapter = new LotteryHistoryAdapter(orderList);
        order_rv.setAdapter(lotteryHistoryAdapter
        );
        order_rv.setBackgroundResource(R.drawable.shape_solid_white_radius_6);
        // The cast assumes the list's parent in the layout is a FrameLayout; any other parent
        // makes it throw ClassCastException.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) order_rv.getLayoutParams();
        layoutParams.leftMargin = DensityUtil.dip2px(12);
        layoutParams.rightMargin = DensityUtil.dip2px(12);
        layoutParams.topMargin = DensityUtil.dip2px(6);
        order_rv.setLayoutParams(layoutParams);

        // Passes true where loadData passes false; showDrawHistory appends rather than replaces
        // when its own flag is true.
        lotteryHistoryAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                presenter.loadDrawHistoryList(true, productId);
            }
        });

        // Whole-row taps are received but do nothing; only the join-count child view reacts.
        lotteryHistoryAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
            }
        });
        lotteryHistoryAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (view.getId() == R.id.join_count_tv) {
                    // Reads id and amount from the adapter's current data at the tapped position,
                    // so rows from appended pages resolve correctly.
                    showHistoryJoinPop(lotteryHistoryAdapter.getData().get(position).getId(), lotteryHistoryAdapter.getData().get(position).getAmount());
                }
            }
        });
    }

    private void showHistoryJoinPop(String id, int amount) {
        // A new popup is built for each tap and shown anchored to the bottom.
        new LotteryHistoryJoinPopup(getActivity(), id, amount).setPopupGravity(Gravity.BOTTOM).showPopupWindow();
    }

    @Override
    protected void loadData() {
        // Skips the first-page request while setView has not yet created the adapter, since every
        // result callback dereferences it.
        if (lotteryHistoryAdapter != null) {
            presenter.loadDrawHistoryList(false, productId);
        }
    }


    @Override
    protected int getContentViewId() {
        return R.layout.fragment_lottery_history_win_player;
    }

    @Override
    public void showDrawHistory(List<DrawGoodRecordSubListEntity> drawGoodRecordSubList, boolean autoLoadMore) {
        // true appends another page after the existing rows; false replaces all rows, as for the
        // first page.
        if (autoLoadMore) {
            lotteryHistoryAdapter.addData(drawGoodRecordSubList);
        } else {
            lotteryHistoryAdapter.setList(drawGoodRecordSubList);
        }
    }

    /**
     * This screen lists draw history only, so this callback and the next are left empty.
     */
    @Override
    public void showDrawWinRecord(List<DrawWinRecordListSubListEntity> drawWinRecordListSubList, boolean autoLoadMore) {

    }

    @Override
    public void showJoiningRecord(List<DrawJoiningSubListEntity> drawJoiningSubList, boolean autoLoadMore) {

    }

    @Override
    public void showListEmptyView() {
        // Clears the rows first, so no stale records remain beside the empty view.
        lotteryHistoryAdapter.setList(new ArrayList<>());
        // Inflated once and reused on later empty results; the text and icon are set only at
        // creation.
        if (emptyView == null) {
            // Inflated with no parent; the adapter attaches the view when setEmptyView is called.
            emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.base_empty_radius_6, null);
            TextView contentTV = emptyView.findViewById(R.id.content_tv);
            contentTV.setText(getString(R.string.no_draw_record_hint));
            ImageView centerImage = emptyView.findViewById(R.id.image_icon_iv);
            centerImage.setBackgroundResource(R.mipmap.ic_fail_no_message);
        }
        lotteryHistoryAdapter.setEmptyView(emptyView);
    }

    @Override
    public void showLoadEnd() {
        // Tells the footer that no further pages exist, so onLoadMore stops firing.
        lotteryHistoryAdapter.getLoadMoreModule().loadMoreEnd();
    }

    @Override
    public void showLoadComplete() {
        // Marks the current page as finished so the footer can request the next one.
        lotteryHistoryAdapter.getLoadMoreModule().loadMoreComplete();
    }

    @Override
    public void showLoadMoreFail() {
        // The load-more row shows the failure and loads the page again when tapped.
        lotteryHistoryAdapter.getLoadMoreModule().loadMoreFail();
    }
}
