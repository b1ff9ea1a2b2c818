/*
 * Bank chooser that lists three fixed bank names in a RecyclerView. Tapping a row returns that
 * name to the caller as the "bankName" extra with RESULT_OK and closes the screen. It can be
 * opened through the ARouter path SelectBank or through newInstance, and either way it is started
 * for a result. It reuses the activity_balance_record layout.
 */
package com.bravirix.beibei.module.mine.child.wealth;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.bravirix.beibei.R;
import com.bravirix.beibei.base.BaseBarActivity;
import com.bravirix.beibei.framework.mvp.PresenterLifeCycle;
import com.bravirix.beibei.module.mine.adapter.SelectBankAdapter;
import com.bravirix.beibei.module.mine.child.presenter.SelectBankPresenter;
import com.bravirix.beibei.module.mine.child.presenter.SelectBankViewer;
import com.bravirix.beibei.route.ARouterPath;
import com.bravirix.beibei.widget.AutoClearEditText;

import java.util.ArrayList;
import java.util.List;

/**
 * Description 选择银行
 */
@Route(path = ARouterPath.SelectBank)
public class SelectBankActivity extends BaseBarActivity implements SelectBankViewer {

    @PresenterLifeCycle
    SelectBankPresenter presenter = new SelectBankPresenter(this);

    private AutoClearEditText mSearchEt;
    private RecyclerView mRecordRv;
    private TextView mCancelTv;
    private SelectBankAdapter selectBankAdapter;
    /**
     * Filled only in setView; the adapter is built over this list.
     */
    private List<String> bankNameList = new ArrayList<>();

    /**
     * Starts the chooser for a result with no extras, whereas the route used by
     * BindBankCardActivity also sends status "1".
     */
    public static void newInstance(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, SelectBankActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_balance_record);

        setTitle(getString(R.string.select_bank_name));
        setIcon(R.mipmap.ic_white_back);
        setTitleColor(getResources().getColor(R.color.white));
        setToolbarBackgroundColor(getResources().getColor(R.color.color_FD4C5C));

        mSearchEt = bindView(R.id.search_et);
        mRecordRv = bindView(R.id.record_rv);
        mRecordRv.setLayoutManager(new LinearLayoutManager(this));
        // Three fixed entries; the first tapped row is position 0, which maps to the first of
        // them.
        bankNameList.add("工商银行");
        bankNameList.add("招商银行");
        bankNameList.add("建设银行");
        selectBankAdapter = new SelectBankAdapter(bankNameList);
        mRecordRv.setAdapter(selectBankAdapter);
        selectBankAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Looks the name up in the adapter's own data, so the position indexes whatever
                // list the adapter currently holds.
                selectBank(selectBankAdapter.getData().get(position));
            }
        });

    }

    /**
     * The result is set before finish so that the caller's onActivityResult receives the name with
     * RESULT_OK.
     */
    private void selectBank(String bankName) {
        Intent intentBankName = new Intent();
        intentBankName.putExtra("bankName", bankName);
        setResult(RESULT_OK, intentBankName);
        finish();
    }

    @Override
    protected void loadData() {

    }

}
