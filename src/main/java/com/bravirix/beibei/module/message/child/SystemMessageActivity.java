/*
 * Lists system messages in a pull-to-refresh layout, with a toolbar delete action, and records
 * burial points through addBurial. Opening the delete popup records one point. Confirming on a
 * non-empty list records another before clearing, and cancelling records a third before closing.
 * Tapping a message records a point combined with that message's id. As in the other message
 * lists, the screen replaces the refresh layout with the empty-state container when the list is
 * empty.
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
import com.bravirix.beibei.entity.BurialPointBean;
import com.bravirix.beibei.entity.SystemMessageBean;
import com.bravirix.beibei.framework.mvp.PresenterLifeCycle;
import com.bravirix.beibei.module.message.adapter.SystemMessageAdapter;
import com.bravirix.beibei.module.message.child.presenter.SystemMessagePresenter;
import com.bravirix.beibei.module.message.child.presenter.SystemMessageViewer;
import com.bravirix.beibei.popup.SystemMessagePopup;
import com.bravirix.beibei.utils.CollectionUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class SystemMessageActivity extends BaseBarActivity implements SystemMessageViewer {

    @PresenterLifeCycle
    SystemMessagePresenter presenter = new SystemMessagePresenter(this);

    private RecyclerView mSystemMessageList;
    private SmartRefreshLayout smartRefreshLayout;
    private SystemMessageAdapter adapter;
    /**
     * setView replaces this initial list with a new one before the adapter is built, so the
     * adapter receives that second list.
     */
    private List<SystemMessageBean> data = new ArrayList<>();

    @Override
    protected void setView(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_system_message);
        setTitle(R.string.system_message_text);
        setToolbarCall(true, R.mipmap.ic_toolbar_delete, (v) -> {
            SystemMessagePopup popup = new SystemMessagePopup(this);
            popup.setPopupGravity(Gravity.CENTER).showPopupWindow();
            // Recorded as soon as the popup is shown, before the user chooses confirm or cancel.
            addBurial(BurialPointBean.ymMessageCkDelete);
            popup.setConfirmClick((object) -> {
                if (!CollectionUtils.isEmpty(data)) {
                    // The delete-now point is recorded only when there were messages to clear;
                    // confirming on an empty list just closes the popup.
                    addBurial(BurialPointBean.ymMessageCkDeleteNow);
                    data.clear();
                    adapter.notifyDataSetChanged();
                    smartRefreshLayout.setVisibility(View.GONE);
                    bindView(R.id.empty_container, true);
                    bindText(R.id.content_tv, "没有更多数据");
                }
                popup.dismiss();
            });
            // Cancel records its own point and closes without touching the list.
            popup.setCancelClick((object) -> {
                addBurial(BurialPointBean.ymMessageCkCancel);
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

        mSystemMessageList = bindView(R.id.system_message_list);
        mSystemMessageList.setLayoutManager(new LinearLayoutManager(this));

        data = new ArrayList<>();
        adapter = new SystemMessageAdapter(data);
        adapter.setOnItemClickListener((adapter, view, i)->{
            // this.adapter reaches the field, because the lambda's own parameter is also named
            // adapter; the clicked row's id is taken from the field's data at position i.
            addBurial(BurialPointBean.ymMessageCkMessageContent+this.adapter.getData().get(i).getId());
        });
        mSystemMessageList.setAdapter(adapter);
        // The list was just created empty above, so the screen opens on the empty state.
        if (CollectionUtils.isEmpty(data)) {
            smartRefreshLayout.setVisibility(View.GONE);
            bindView(R.id.empty_container, true);
            bindText(R.id.content_tv, "没有更多数据");
        }
    }

    @Override
    protected void loadData() {

    }
}
