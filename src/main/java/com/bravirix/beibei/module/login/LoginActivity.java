/*
 * Logs a user in by phone and SMS code, acting as both LoginViewer and MineViewer so
 * LoginPresenter and MinePresenter each call back into it. The chain is sendSmsCode,
 * getSmsCodeSuccess storing msgId, login with phone, code and msgId, loginSuccess storing the
 * token, getPersonalInfoFund, and getPersonalInfoFundSuccess, which ends the screen. The fund
 * request is made only once the token is stored.
 */
package com.bravirix.beibei.module.login;

import android.os.Bundle;
import android.widget.EditText;

import com.bravirix.beibei.R;
import com.bravirix.beibei.base.BaseBarActivity;
import com.bravirix.beibei.entity.LoginEntity;
import com.bravirix.beibei.entity.MineInfoBean;
import com.bravirix.beibei.entity.PersonalInfoBean;
import com.bravirix.beibei.framework.mvp.PresenterLifeCycle;
import com.bravirix.beibei.module.login.presenter.LoginPresenter;
import com.bravirix.beibei.module.login.presenter.LoginViewer;
import com.bravirix.beibei.module.mine.presenter.MinePresenter;
import com.bravirix.beibei.module.mine.presenter.MineViewer;
import com.bravirix.beibei.services.UserInfoHelper;
import com.bravirix.beibei.utils.CheckUtils;
import com.bravirix.beibei.utils.TextUtil;
import com.bravirix.beibei.utils.ToastUtil;

/**
 * 短信验证码登录：取验证码得到 msgId，登录成功后保存 token、取回贝壳数和余额再关闭页面
 */
public class LoginActivity extends BaseBarActivity implements LoginViewer, MineViewer {

    @PresenterLifeCycle
    LoginPresenter presenter = new LoginPresenter(this);
    @PresenterLifeCycle
    MinePresenter minePresenter = new MinePresenter(this);

    private EditText mPhoneEt;
    private EditText mCodeEt;
    /**
     * Null until a code request succeeds; each later success replaces it, and login sends
     * whichever value it holds.
     */
    private String msgId;

    @Override
    protected void setView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_login);
        setTitle(R.string.login_register);

        mPhoneEt = bindView(R.id.login_phone_et);
        mCodeEt = bindView(R.id.login_code_et);

        bindView(R.id.login_get_code_tv, v -> {
            String phone = mPhoneEt.getText().toString().trim();
            if (checkPhone(phone)) {
                presenter.sendSmsCode(phone);
            }
        });

        // The phone is checked before the code, and the first failing check shows its toast and
        // stops the login.
        bindView(R.id.login_submit_tv, v -> {
            String phone = mPhoneEt.getText().toString().trim();
            String code = mCodeEt.getText().toString().trim();
            if (!checkPhone(phone)) {
                return;
            }
            if (TextUtil.isEmpty(code)) {
                ToastUtil.showToast("请输入验证码");
                return;
            }
            presenter.login(phone, code, msgId);
        });
    }

    /**
     * Returns true only when the phone is non-empty and passes CheckUtils.checkMobile; an empty
     * phone shows the input hint and a malformed one the length hint, each as a toast.
     */
    private boolean checkPhone(String phone) {
        if (TextUtil.isEmpty(phone)) {
            ToastUtil.showToast(getString(R.string.check_input_phone));
            return false;
        }
        if (!CheckUtils.checkMobile(phone)) {
            ToastUtil.showToast(getString(R.string.check_input_phone_length));
            return false;
        }
        return true;
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void loginSuccess(LoginEntity entity) {
        UserInfoHelper.getInstance().setToken(entity.getToken());
        minePresenter.getPersonalInfoFund();
    }

    @Override
    public void getPersonalInfoFundSuccess(MineInfoBean bean) {
        UserInfoHelper.getInstance().setUserShellCount(bean.getShellAmount());
        UserInfoHelper.getInstance().setBalance(bean.getFundAmount());
        // RESULT_OK is set before finish so the caller sees a completed login; leaving by back
        // keeps Android's default RESULT_CANCELED.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void getPersonalInfoSuccess(PersonalInfoBean personalInfoBean) {

    }

    @Override
    public void getSmsCodeSuccess(String msgId) {
        this.msgId = msgId;
        ToastUtil.showToast("验证码已发送");
    }

    @Override
    public void getSmsCodeFail() {

    }
}
