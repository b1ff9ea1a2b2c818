/*
 * Account balance screen. It shows the balance passed in through the intent and offers three
 * actions, each of which logs a tracking event first. The withdraw action shows an information
 * popup. The record action routes to the balance history screen. The bank-card action shows a
 * prompt that can route to card binding. The field must be filled before setView, which formats it
 * into the balance text.
 */
package com.bravirix.beibei.module.mine.child.wealth;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.hjq.xtoast.XToast;
import com.bravirix.beibei.R;
import com.bravirix.beibei.base.BaseBarActivity;
import com.bravirix.beibei.entity.BurialPointBean;
import com.bravirix.beibei.framework.mvp.PresenterLifeCycle;
import com.bravirix.beibei.module.mine.child.presenter.AccountBalancePresenter;
import com.bravirix.beibei.module.mine.child.presenter.AccountBalanceViewer;
import com.bravirix.beibei.popup.SystemInfoPopup;
import com.bravirix.beibei.popup.SystemMessagePopup;
import com.bravirix.beibei.route.ARouterPath;
import com.bravirix.beibei.utils.CheckUtils;

public class AccountBalanceActivity extends BaseBarActivity implements AccountBalanceViewer {

    /**
     * Set from the "balance" extra, either by the generated injector or through newInstance, which
     * uses the same key.
     */
    String balance;

    private ConstraintLayout mTopCl;
    private TextView mTitleTv;
    private TextView mBalanceTv;
    private TextView mWithdrawTv;
    private ConstraintLayout mRecordCl;
    private ConstraintLayout mBankcardCl;
    private TextView testTv;

    @PresenterLifeCycle
    AccountBalancePresenter presenter = new AccountBalancePresenter(this);

    private AppCompatImageView mArrowIv;
    private TextView mBindStatusTv;

    /**
     * Starts this screen with the balance string under the "balance" key that the injector reads.
     */
    public static void newInstance(Activity context, String balance) {
        Intent intent = new Intent(context, AccountBalanceActivity.class);
        intent.putExtra("balance", balance);
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_account_balance);
        setTitle(getString(R.string.account_balance));
        setIcon(R.mipmap.ic_white_back);
        setTitleColor(getResources().getColor(R.color.white));
        setToolbarBackgroundColor(getResources().getColor(R.color.color_FD4C5C));
        // Must run before the listeners below are attached, since they dereference the fields that
        // initView binds.
        initView();
        mWithdrawTv.setOnClickListener(v -> {
            addBurial(BurialPointBean.ymAccountBalanceCkCashOut);
            // Every withdraw tap records the event and then shows the same information popup; no
            // request is made.
            showWithDrawErrorPop();
        });
        mBalanceTv.setText(getString(R.string.money_unit) + CheckUtils.moneyFormat(balance));
        mRecordCl.setOnClickListener(v -> {
            addBurial(BurialPointBean.ymAccountBalanceCkAccountDetail);
            ARouter.getInstance()
                    .build(ARouterPath.BalanceRecord)
                    .navigation();
        });
        mBankcardCl.setOnClickListener(v -> {
            addBurial(BurialPointBean.ymAccountBalanceCkBankcard);
            showBindBankCardPop();
        });

        // Turns off the bank-card row after its click listener has been attached.
        bindView(R.id.bankcard_cl, false);
    }

    private void showBindBankCardPop() {
        SystemMessagePopup  popup = new SystemMessagePopup(this);
        popup.setPopupGravity(Gravity.CENTER).showPopupWindow();
        popup.setConfirmText(this.getString(R.string.bind_bankcard_now));
        popup.setCancelText(this.getString(R.string.bind_bankcard_later));
        popup.setMessageText(this.getString(R.string.withdraw_bind_bankcard_hint));
        // Confirming routes to card binding with status "1" and then closes the prompt.
        popup.setConfirmClick(v -> {
            ARouter.getInstance()
                    .build(ARouterPath.BindBankCard)
                    .withString("status", "1")
                    .navigation();
            popup.dismiss();
        });
    }

    private void showWithDrawErrorPop() {
        SystemInfoPopup popup = new SystemInfoPopup(this);
        popup.setPopupGravity(Gravity.CENTER).showPopupWindow();
        popup.setConfirmText(this.getString(R.string.i_know_hint));
        // The message is formatted with two fixed amount literals, not with the current balance.
        popup.setMessageText(String.format(getResources().getString(R.string.withdraw_error_hint), "2.50", "0.00"));
        popup.setConfirmClick(v -> {
            popup.dismiss();
        });
    }

    private void initView() {
        mTopCl = bindView(R.id.top_cl);
        mTitleTv = bindView(R.id.title_tv);
        mBalanceTv = bindView(R.id.balance_tv);
        mWithdrawTv = bindView(R.id.withdraw_tv);
        mRecordCl = bindView(R.id.record_cl);
        mBankcardCl = bindView(R.id.bankcard_cl);
        mArrowIv = bindView(R.id.arrow_iv);
        mBindStatusTv = bindView(R.id.bind_status_tv);
    }

    @Override
    protected void loadData() {

    }

    private void showToast() {
        // A two-second custom toast; tapping its message cancels it early.
        new XToast<>(this)
                .setContentView(R.layout.toast_hint)
                .setDuration(2000)
                .setImageDrawable(android.R.id.icon, R.mipmap.ic_successful_white)
                .setText(android.R.id.message, this.getString(R.string.withdraw_successful_hint))
                .setOnClickListener(android.R.id.message, new XToast.OnClickListener<TextView>() {

                    @Override
                    public void onClick(XToast toast, TextView view) {
                        toast.cancel();
                    }
                })
                .show();
    }
}
