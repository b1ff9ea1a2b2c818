/*
 * Shows a formatted "shell" balance above a vertical list of PointRecordBean rows. setView
 * inflates the layout, styles the toolbar, writes the balance once from the injected shell field
 * and attaches a PointRecordAdapter. loadData asks the presenter for the records, and the
 * presenter answers through getPersonalInfoFundShellSuccess, which passes them to that adapter.
 * The callback uses the adapter built in setView, so that setup must happen before any result
 * arrives.
 */
package com.bravirix.beibei.module.mine.child.point;

import android.os.Bundle;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.bravirix.beibei.R;
import com.bravirix.beibei.base.BaseBarActivity;
import com.bravirix.beibei.entity.PointRecordBean;
import com.bravirix.beibei.framework.mvp.PresenterLifeCycle;
import com.bravirix.beibei.module.mine.adapter.PointRecordAdapter;
import com.bravirix.beibei.module.mine.child.presenter.PointRecordPresenter;
import com.bravirix.beibei.module.mine.child.presenter.PointRecordViewer;
import com.bravirix.beibei.utils.CheckUtils;

import java.util.ArrayList;
import java.util.List;

public class PointRecordActivity extends BaseBarActivity implements PointRecordViewer {

    /**
     * Filled from the intent extra "shell" by PointRecordActivity$$ARouter$$Autowired; it stays
     * null when that extra is missing and nothing else sets it.
     */
    @Autowired
    String shell;
    @PresenterLifeCycle
    PointRecordPresenter presenter = new PointRecordPresenter(this);

    private ConstraintLayout mTopCl;
    private TextView mShellBalanceHintTv;
    private TextView mShellBalanceTv;
    private RecyclerView mRecordRv;

    /**
     * Empty starting list handed to the adapter; fetched records go to the adapter's setList
     * rather than into this list.
     */
    private List<PointRecordBean> recordList = new ArrayList<>();

    private PointRecordAdapter pointRecordAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_point_record);

        setTitle(getString(R.string.point_record_title));
        setIcon(R.mipmap.ic_white_back);
        setTitleColor(getResources().getColor(R.color.white));
        setToolbarBackgroundColor(getResources().getColor(R.color.color_FD4C5C));

        mRecordRv = bindView(R.id.record_rv);
        mRecordRv.setLayoutManager(new LinearLayoutManager(this));
        // Nested scrolling is off, so the list does not pass its scrolling to a parent that
        // supports nested scrolling.
        mRecordRv.setNestedScrollingEnabled(false);

        mTopCl = bindView(R.id.top_cl);
        mShellBalanceHintTv = bindView(R.id.shell_balance_hint_tv);
        mShellBalanceTv = bindView(R.id.shell_balance_tv);

        // The balance is written only here; loading the records does not update it.
        mShellBalanceTv.setText(CheckUtils.moneyFormat(shell));

        pointRecordAdapter = new PointRecordAdapter(recordList);
        mRecordRv.setAdapter(pointRecordAdapter);
    }

    @Override
    protected void loadData() {
        presenter.getPersonalInfoFundShell();
    }

    @Override
    public void getPersonalInfoFundShellSuccess(List<PointRecordBean> list) {
        pointRecordAdapter.setList(list);
    }

}
