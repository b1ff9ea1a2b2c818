/*
 * Shows the logistics message list inside a pull-to-refresh layout, with a toolbar delete action
 * that empties it. setView wires the toolbar popup, looks up the refresh layout and RecyclerView,
 * creates the backing list and adapter, and then switches to the empty-state container if the list
 * has nothing in it. The delete popup's confirm handler and the first empty check make the same
 * switch: they hide the refresh layout, show the empty container and set its message text.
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
import com.bravirix.beibei.entity.LogisticsInformationBean;
import com.bravirix.beibei.framework.mvp.PresenterLifeCycle;
import com.bravirix.beibei.module.message.adapter.LogisticsInformationAdapter;
import com.bravirix.beibei.module.message.child.presenter.LogisticsInformationPresenter;
import com.bravirix.beibei.module.message.child.presenter.LogisticsInformationViewer;
import com.bravirix.beibei.popup.SystemMessagePopup;
import com.bravirix.beibei.utils.CollectionUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class LogisticsInformationActivity extends BaseBarActivity implements LogisticsInformationViewer {

    /**
     * Built with this activity as its viewer, which is why the class implements
     * LogisticsInformationViewer.
     */
    @PresenterLifeCycle
    LogisticsInformationPresenter presenter = new LogisticsInformationPresenter(this);

    private RecyclerView mLogisticsInformationList;
    private SmartRefreshLayout smartRefreshLayout;
    private LogisticsInformationAdapter adapter;
    /**
     * Backing list given to the adapter; the delete handler clears it and the empty check reads
     * it.
     */
    private List<LogisticsInformationBean> data;

    @Override
    protected void setView(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_logistics_information);
        setTitle(R.string.logistics_text);
        // The handlers below read data, adapter and smartRefreshLayout only when tapped, so the
        // fields assigned later in setView are already set by then.
        setToolbarCall(true, R.mipmap.ic_toolbar_delete, (v) -> {
            SystemMessagePopup popup = new SystemMessagePopup(this);
            popup.setPopupGravity(Gravity.CENTER).showPopupWindow();
            popup.setConfirmClick((object) -> {
                // Only a non-empty list is cleared and switched to the empty state; with nothing
                // to delete, confirming just closes the popup.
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

        mLogisticsInformationList = bindView(R.id.logistics_information_list);
        mLogisticsInformationList.setLayoutManager(new LinearLayoutManager(this));

        data = new ArrayList<>();
        adapter = new LogisticsInformationAdapter(data, new LogisticsInformationAdapter.CallBack() {
            @Override
            public void viewLogistics(LogisticsInformationBean obj) {

            }

            @Override
            public void confirmTheGoods() {

            }
        });
        mLogisticsInformationList.setAdapter(adapter);
        // The list was just created empty above, so this shows the empty state as soon as the
        // screen opens.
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
