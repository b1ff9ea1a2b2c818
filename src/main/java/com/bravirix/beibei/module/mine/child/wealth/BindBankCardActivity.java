/*
 * Screen for binding a bank card, which also has a view mode when the "status" extra is "1". In
 * view mode, setView fills the five fields with fixed values, disables them and greys their text.
 * Tapping submit then calls setViewState to unlock them again. Tapping the bank name field opens
 * the select-bank route for a result. onActivityResult writes the chosen name back into that
 * field. The presenter is built with this activity as its viewer, but nothing in this class calls
 * it.
 */
package com.bravirix.beibei.module.mine.child.wealth;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bravirix.beibei.R;
import com.bravirix.beibei.base.BaseBarActivity;
import com.bravirix.beibei.framework.mvp.PresenterLifeCycle;
import com.bravirix.beibei.module.mine.child.presenter.BindBankCardPresenter;
import com.bravirix.beibei.module.mine.child.presenter.BindBankCardViewer;
import com.bravirix.beibei.route.ARouterPath;

/**
 * Description 绑定银行卡
 */
public class BindBankCardActivity extends BaseBarActivity implements BindBankCardViewer {

    /**
     * Created when the field is initialised, so the presenter holds this activity as its viewer
     * from construction onward.
     */
    @PresenterLifeCycle
    BindBankCardPresenter presenter = new BindBankCardPresenter(this);
    private ConstraintLayout mTopCl;
    private TextView mBankOwnerTv;
    private EditText mBankOwnerEt;
    private View mBankOwnerView;
    private TextView mPhoneTv;
    private EditText mPhoneEt;
    private View mPhoneView;
    private TextView mBankNoTv;
    private EditText mBankNoEt;
    private View mBankNoView;
    private TextView mBankNameTv;
    private TextView mBankNameEt;
    private View mBankNameView;
    private TextView mBankBranchNameTv;
    private TextView mBankBranchNameEt;
    private TextView mSubmitTv;
    /**
     * Key of the intent extra that picks the mode; only the exact string "1" selects view mode.
     */
    public static final String ARGUMENT_STATUS = "status";
    /**
     * Passed when the bank chooser is opened; onActivityResult acts only on results that carry
     * this code together with RESULT_OK.
     */
    public static final int BANK_NAME_REQUEST_CODE = 101;

    /**
     * Stays null when no extra is present, and "1".equals(null) is false, so the screen then opens
     * in bind mode.
     */
    @Autowired(name = ARGUMENT_STATUS)
    String status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void setView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_bind_bank_card);
        // Reads the extra straight from the intent and overwrites any value set before; a missing
        // extra gives null.
        status = getIntent().getStringExtra("status");
        setIcon(R.mipmap.ic_white_back);
        setTitleColor(getResources().getColor(R.color.white));
        setToolbarBackgroundColor(getResources().getColor(R.color.color_FD4C5C));

        mTopCl = bindView(R.id.top_cl);
        mBankOwnerTv = bindView(R.id.bank_owner_tv);
        mBankOwnerEt = bindView(R.id.bank_owner_et);
        mBankOwnerView = bindView(R.id.bank_owner_view);
        mPhoneTv = bindView(R.id.phone_tv);
        mPhoneEt = bindView(R.id.phone_et);
        mPhoneView = bindView(R.id.phone_view);
        mBankNoTv = bindView(R.id.bank_no_tv);
        mBankNoEt = bindView(R.id.bank_no_et);
        mBankNoView = bindView(R.id.bank_no_view);
        mBankNameTv = bindView(R.id.bank_name_tv);
        mBankNameEt = bindView(R.id.bank_name_et);
        mBankNameView = bindView(R.id.bank_name_view);
        mBankBranchNameTv = bindView(R.id.bank_branch_name_tv);
        mBankBranchNameEt = bindView(R.id.bank_branch_name_et);

        // Looked up with findViewById instead of bindView, unlike the other views.
        mSubmitTv = findViewById(R.id.submit_tv);
        // The click acts only while status is "1"; setViewState never changes status, so every
        // later submit click runs it again.
        mSubmitTv.setOnClickListener(v -> {
            if ("1".equals(status)){
                setViewState();
            }
        });
        // Sends status "1" to the chooser and asks for a result under BANK_NAME_REQUEST_CODE.
        // While the field is disabled in view mode, the disabled view does not deliver clicks to
        // this listener.
        mBankNameEt.setOnClickListener(v ->
                ARouter.getInstance().build(ARouterPath.SelectBank)
                        .withString("status","1")
                        .navigation(BindBankCardActivity.this,BANK_NAME_REQUEST_CODE));
        // View mode: each of the five fields gets a fixed value, is disabled and uses the grey
        // colour; setViewState later undoes the disabling and the grey.
        if ("1".equals(status)){
            setTitle(getString(R.string.bankcard_info));
            mSubmitTv.setText(getString(R.string.change_bankcard));
            mBankOwnerEt.setText("1212");
            mPhoneEt.setText("13333333333");
            mBankNoEt.setText("333333333333");
            mBankNameEt.setText("招商银行");
            mBankBranchNameEt.setText("上海路支行");
            mBankOwnerEt.setEnabled(false);
            mPhoneEt.setEnabled(false);
            mBankNoEt.setEnabled(false);
            mBankNameEt.setEnabled(false);
            mBankBranchNameEt.setEnabled(false);
            mBankOwnerEt.setTextColor(getResources().getColor(R.color.color_D0CECE));
            mPhoneEt.setTextColor(getResources().getColor(R.color.color_D0CECE));
            mBankNoEt.setTextColor(getResources().getColor(R.color.color_D0CECE));
            mBankNameEt.setTextColor(getResources().getColor(R.color.color_D0CECE));
            mBankBranchNameEt.setTextColor(getResources().getColor(R.color.color_D0CECE));
        }else {
            setTitle(getString(R.string.bind_bankcard));
        }

    }

    /**
     * Undoes the view-mode setup: it re-enables the five fields, switches them to the dark text
     * colour, relabels submit and moves focus to the owner field.
     */
    private void setViewState() {
        mBankOwnerEt.setEnabled(true);
        mPhoneEt.setEnabled(true);
        mBankNoEt.setEnabled(true);
        mBankNameEt.setEnabled(true);
        mBankBranchNameEt.setEnabled(true);
        mBankOwnerEt.setTextColor(getResources().getColor(R.color.color_333333));
        mPhoneEt.setTextColor(getResources().getColor(R.color.color_333333));
        mBankNoEt.setTextColor(getResources().getColor(R.color.color_333333));
        mBankNameEt.setTextColor(getResources().getColor(R.color.color_333333));
        mBankBranchNameEt.setTextColor(getResources().getColor(R.color.color_333333));
        mSubmitTv.setText(getString(R.string.submit_data));
        mBankOwnerEt.requestFocus();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // data is read without a null check. The only sender shown, SelectBankActivity.selectBank,
        // always passes an Intent that carries "bankName".
        if (requestCode == BANK_NAME_REQUEST_CODE && resultCode == RESULT_OK) {
            String bankName = data.getStringExtra("bankName");
            mBankNameEt.setText(bankName);
        }
    }
}
