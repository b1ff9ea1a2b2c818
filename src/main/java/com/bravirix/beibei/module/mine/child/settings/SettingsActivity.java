/*
 * Settings screen with a red toolbar and rows for profile, address and about. Logging out blanks
 * the stored user fields and closes the screen. The login state is read in loadData and again on
 * every onRestart. When the user is logged in, the presenter fetches the personal info, which
 * getPersonalInfoSuccess then fills in.
 */
package com.bravirix.beibei.module.mine.child.settings;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bravirix.beibei.R;
import com.bravirix.beibei.base.BaseBarActivity;
import com.bravirix.beibei.entity.PersonalInfoBean;
import com.bravirix.beibei.framework.mvp.PresenterLifeCycle;
import com.bravirix.beibei.module.mine.child.presenter.SettingsPresenter;
import com.bravirix.beibei.module.mine.child.presenter.SettingsViewer;
import com.bravirix.beibei.route.ARouterPath;
import com.bravirix.beibei.route.LoginNavigationCallback;
import com.bravirix.beibei.services.UserInfoHelper;
import com.bravirix.beibei.utils.ImageUtils;
import com.bravirix.beibei.utils.TextUtil;

/**
 * 设置：个人资料、收货地址、关于我们；登录时显示用户信息并可退出登录
 */
public class SettingsActivity extends BaseBarActivity implements SettingsViewer {

    @PresenterLifeCycle
    SettingsPresenter presenter = new SettingsPresenter(this);

    @Override
    protected void setView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_settings);
        setTitle("设置");
        // White back icon and white title are set to stand on the red bar.
        setToolbarBackgroundColor(ContextCompat.getColor(getActivity(), R.color.color_FD4C5C));
        setIcon(R.mipmap.ic_white_back);
        setTitleColor(ContextCompat.getColor(getActivity(), R.color.white));

        // All three rows route through LoginNavigationCallback with this activity as context.
        bindView(R.id.settings_profile, v -> ARouter.getInstance()
                .build(ARouterPath.MineProfile)
                .navigation(getActivity(), new LoginNavigationCallback()));
        bindView(R.id.settings_address, v -> ARouter.getInstance()
                .build(ARouterPath.AddressList)
                .navigation(getActivity(), new LoginNavigationCallback()));
        bindView(R.id.settings_about, v -> ARouter.getInstance()
                .build(ARouterPath.About)
                .navigation(getActivity(), new LoginNavigationCallback()));
        // Clears the token, nickname and user id, resets the shell count to "0" and the balance to
        // 0, and then closes the screen.
        bindView(R.id.settings_logout, v -> {
            UserInfoHelper.getInstance().setToken("");
            UserInfoHelper.getInstance().setNickName("");
            UserInfoHelper.getInstance().setUserId("");
            UserInfoHelper.getInstance().setUserShellCount("0");
            UserInfoHelper.getInstance().setBalance(0);
            finish();
        });
    }

    @Override
    protected void loadData() {
        showLoginState();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Back from the login or profile page: the login state or the user's data may have changed.
        showLoginState();
    }

    private void showLoginState() {
        boolean isLogin = UserInfoHelper.getInstance().isLogin();
        // The user card and the logout row are shown only while logged in, and hidden otherwise.
        bindView(R.id.settings_user_container, isLogin);
        bindView(R.id.settings_logout, isLogin);
        if (isLogin) {
            // The personal info is asked for only when logged in; its result arrives in
            // getPersonalInfoSuccess.
            presenter.getPersonalInfo();
        }
    }

    @Override
    public void getPersonalInfoSuccess(PersonalInfoBean personalInfoBean) {
        bindText(R.id.settings_user_name, personalInfoBean.getNickname());
        bindText(R.id.settings_user_id, "会员ID: " + personalInfoBean.getId());
        ImageView userPhoto = bindView(R.id.settings_user_photo);
        // The avatar is base64 image text. When it is empty, the default avatar is shown instead.
        if (TextUtil.isEmpty(personalInfoBean.getAvatar())) {
            userPhoto.setImageResource(R.mipmap.ic_avatar);
        } else {
            userPhoto.setImageBitmap(ImageUtils.base64ToBitmap(personalInfoBean.getAvatar()));
        }
    }
}
