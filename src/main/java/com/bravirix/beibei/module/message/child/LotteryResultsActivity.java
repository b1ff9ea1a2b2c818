/*
 * Lists lottery result messages in a pull-to-refresh layout and lets the toolbar delete action
 * wipe them. setView sets up the toolbar popup, the refresh layout, and the RecyclerView with its
 * adapter over a fresh list. It then falls back to the empty-state container if that list is
 * empty. Clearing after confirmation uses the same fallback: it hides the refresh layout and shows
 * the empty container with its message.
 */
package com.bravirix.beibei.module.message.child;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bravirix.beibei.R;
import com.bravirix.beibei.base.BaseBarActivity;
import com.bravirix.beibei.entity.LotteryResultBean;
import com.bravirix.beibei.framework.mvp.PresenterLifeCycle;
import com.bravirix.beibei.module.message.adapter.LotteryResultAdapter;
import com.bravirix.beibei.module.message.child.presenter.LotteryResultsPresenter;
import com.bravirix.beibei.module.message.child.presenter.LotteryResultsViewer;
import com.bravirix.beibei.popup.SystemMessagePopup;
import com.bravirix.beibei.utils.CollectionUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class LotteryResultsActivity extends BaseBarActivity implements LotteryResultsViewer {

    /**
     * Given this activity as the LotteryResultsViewer it reports to.
     */
    @PresenterLifeCycle
    LotteryResultsPresenter presenter = new LotteryResultsPresenter(this);

    private RecyclerView mLotteryResultsList;
    private LotteryResultAdapter adapter;
    private List<LotteryResultBean> data;
    private SmartRefreshLayout smartRefreshLayout;

    @Override
    protected void setView(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_lottery_results);
        setTitle(R.string.lottery_results_text);
        // The confirm handler reads data, adapter and smartRefreshLayout when tapped, after
        // setView has assigned all three below.
        setToolbarCall(true, R.mipmap.ic_toolbar_delete, (v) -> {
            SystemMessagePopup popup = new SystemMessagePopup(this);
            popup.setPopupGravity(Gravity.CENTER).showPopupWindow();
            popup.setConfirmClick((object) -> {
                // Clears and redraws only when there is something to remove; the popup is
                // dismissed either way.
                if (!CollectionUtils.isEmpty(data)) {
                    data.clear();
                    adapter.notifyDataSetChanged();
                    smartRefreshLayout.setVisibility(View.GONE);
                    bindView(R.id.empty_container, true);
                    bindText(R.id.content_tv, "没有更多数据");
                }
                popup.dismiss();
            });
        });

        smartRefreshLayout = bindView(R.id.smartRefreshLayout);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

            }
        });

        mLotteryResultsList = bindView(R.id.lottery_results_list);
        mLotteryResultsList.setLayoutManager(new LinearLayoutManager(this));

        // A new empty list, so the adapter starts with no rows.
        data = new ArrayList<>();
        adapter = new LotteryResultAdapter(data);
        mLotteryResultsList.setAdapter(adapter);
        // Runs once during setup; because the list was just created empty, the screen opens on the
        // empty state.
        if (CollectionUtils.isEmpty(data)) {
            smartRefreshLayout.setVisibility(View.GONE);
            bindView(R.id.empty_container,true);
            bindText(R.id.content_tv,"没有更多数据");
        }
    }

    @Override
    protected void loadData() {

    }
}
