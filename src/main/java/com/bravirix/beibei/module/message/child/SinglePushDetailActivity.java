/*
 * Shows the detail list for a single push message. setView adds one entry to a new list, attaches
 * the list through the adapter, and hides the RecyclerView in favour of an empty-state container
 * when the list is empty. This screen has no refresh layout and no toolbar action.
 */
package com.bravirix.beibei.module.message.child;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bravirix.beibei.R;
import com.bravirix.beibei.base.BaseBarActivity;
import com.bravirix.beibei.entity.SinglePushDetailBean;
import com.bravirix.beibei.framework.mvp.PresenterLifeCycle;
import com.bravirix.beibei.module.message.adapter.SinglePushDetailAdapter;
import com.bravirix.beibei.module.message.child.presenter.SinglePushDetailPresenter;
import com.bravirix.beibei.module.message.child.presenter.SinglePushDetailViewer;
import com.bravirix.beibei.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class SinglePushDetailActivity extends BaseBarActivity implements SinglePushDetailViewer {

    /**
     * Created with this activity as its SinglePushDetailViewer.
     */
    @PresenterLifeCycle
    SinglePushDetailPresenter presenter = new SinglePushDetailPresenter(this);

    private RecyclerView mSinglePusDetailList;
    private SinglePushDetailAdapter adapter;
    private List<SinglePushDetailBean> data;

    @Override
    protected void setView(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_single_push_detail);
        setTitle(R.string.single_push_detail_text);

        mSinglePusDetailList = bindView(R.id.single_push_detail_list);
        mSinglePusDetailList.setLayoutManager(new LinearLayoutManager(this));

        data = new ArrayList<>();
        // Gets one fixed entry built from three strings before the adapter takes the list.
        data.add(new SinglePushDetailBean("https://img0.baidu.com/it/u=2659137966,366842844&fm=26&fmt=auto&gp=0.jpg", "测试用户", "您参与的限时抽奖已公布"));
        adapter = new SinglePushDetailAdapter(data);
        mSinglePusDetailList.setAdapter(adapter);
        if (CollectionUtils.isEmpty(data)) {
            // With no refresh layout here, the RecyclerView itself is hidden to make room for the
            // empty container.
            mSinglePusDetailList.setVisibility(View.GONE);
            bindView(R.id.empty_container, true);
            bindText(R.id.content_tv, "没有更多数据");
        }
    }

    @Override
    protected void loadData() {

    }
}
