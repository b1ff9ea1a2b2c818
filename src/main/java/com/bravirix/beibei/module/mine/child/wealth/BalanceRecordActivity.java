/*
 * Lists the account's balance records. The adapter is built over an empty list in setView,
 * loadData asks the presenter for the records, and the success callback either shows an
 * empty-state panel or hands the result to the adapter.
 */
package com.bravirix.beibei.module.mine.child.wealth;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bravirix.beibei.R;
import com.bravirix.beibei.base.BaseBarActivity;
import com.bravirix.beibei.entity.BalanceRecordBean;
import com.bravirix.beibei.framework.mvp.PresenterLifeCycle;
import com.bravirix.beibei.module.mine.adapter.BalanceRecordAdapter;
import com.bravirix.beibei.module.mine.child.presenter.BalanceRecordPresenter;
import com.bravirix.beibei.module.mine.child.presenter.BalanceRecordViewer;
import com.bravirix.beibei.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class BalanceRecordActivity extends BaseBarActivity implements BalanceRecordViewer {

    private RecyclerView mRecordRv;
    private BalanceRecordAdapter balanceRecordAdapter;
    @PresenterLifeCycle
    BalanceRecordPresenter presenter = new BalanceRecordPresenter(this);

    /**
     * The list the adapter starts with. Later results are passed to setList and are not added to
     * this list.
     */
    private List<BalanceRecordBean> recordList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_balance_record);
        setTitle(this.getString(R.string.account_record_title));
        setIcon(R.mipmap.ic_white_back);
        setTitleColor(getResources().getColor(R.color.white));
        setToolbarBackgroundColor(getResources().getColor(R.color.color_FD4C5C));
        
        mRecordRv = bindView(R.id.record_rv);
        mRecordRv.setLayoutManager(new LinearLayoutManager(this));
        balanceRecordAdapter = new BalanceRecordAdapter(recordList);
        mRecordRv.setAdapter(balanceRecordAdapter);
        mRecordRv.setBackgroundResource(R.drawable.shape_solid_white_radius_6);
    }

    @Override
    protected void loadData() {
        // A single fetch with no paging parameters; the result arrives in
        // getPersonalFundBalanceSuccess.
        presenter.getPersonalFundBalance();
    }

    @Override
    public void getPersonalFundBalanceSuccess(List<BalanceRecordBean> result) {
        // A null or empty result shows the empty container with its message and hides the list.
        // Any records switch the two views back.
        if (CollectionUtils.isEmpty(result)) {
            bindView(R.id.empty_container, true);
            bindView(R.id.record_rv, false);
            bindText(R.id.content_tv, getString(R.string.balance_empty_text));
        } else {
            bindView(R.id.empty_container, false);
            bindView(R.id.record_rv, true);
            balanceRecordAdapter.setList(result);
        }
    }
}
