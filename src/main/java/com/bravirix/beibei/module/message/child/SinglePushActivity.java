/*
 * Lists single-push messages and opens the push detail screen when an entry is tapped. setView
 * follows the same order as the other message lists: toolbar delete popup, refresh layout,
 * RecyclerView, adapter over a local list, then an empty-state check. Here the list gets one fixed
 * entry before the adapter is built. Tapping an item navigates by ARouter path and does not pass
 * the entry along.
 */
package com.bravirix.beibei.module.message.child;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bravirix.beibei.R;
import com.bravirix.beibei.base.BaseBarActivity;
import com.bravirix.beibei.entity.SinglePushBean;
import com.bravirix.beibei.framework.mvp.PresenterLifeCycle;
import com.bravirix.beibei.module.message.adapter.SinglePushAdapter;
import com.bravirix.beibei.module.message.child.presenter.SinglePushPresenter;
import com.bravirix.beibei.module.message.child.presenter.SinglePushViewer;
import com.bravirix.beibei.popup.SystemMessagePopup;
import com.bravirix.beibei.route.ARouterPath;
import com.bravirix.beibei.utils.CollectionUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class SinglePushActivity extends BaseBarActivity implements SinglePushViewer {

    /**
     * Bound to this activity as its SinglePushViewer.
     */
    @PresenterLifeCycle
    SinglePushPresenter presenter = new SinglePushPresenter(this);

    private RecyclerView mSinglePushList;
    private SinglePushAdapter adapter;
    private List<SinglePushBean> data;
    private SmartRefreshLayout smartRefreshLayout;

    @Override
    protected void setView(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_single_push);
        setTitle(R.string.single_push_text);
        // Tapping delete shows a centred confirmation popup; its confirm handler reads the fields
        // when tapped, after setView has set them.
        setToolbarCall(true, R.mipmap.ic_toolbar_delete, (v) -> {
            SystemMessagePopup popup = new SystemMessagePopup(this);
            popup.setPopupGravity(Gravity.CENTER).showPopupWindow();
            popup.setConfirmClick((object) -> {
                // An already empty list is left alone; in both cases the popup closes.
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

        mSinglePushList = bindView(R.id.single_push_list);
        mSinglePushList.setLayoutManager(new LinearLayoutManager(this));

        data = new ArrayList<>();
        // One entry built from three fixed strings is added before the adapter is created, so the
        // screen opens with a row.
        data.add(new SinglePushBean("https://img0.baidu.com/it/u=2659137966,366842844&fm=26&fmt=auto&gp=0.jpg", "11:00", "您参与的限时抽奖已公布"));
        adapter = new SinglePushAdapter(data);
        mSinglePushList.setAdapter(adapter);
        // Every position leads to the same SinglePushDetail route; nothing about the tapped entry
        // is passed along.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            ARouter.getInstance().build(ARouterPath.SinglePushDetail).navigation();
        });
        // Switches to the empty container when the list holds no entries; after the entry added
        // above, it holds one.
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
