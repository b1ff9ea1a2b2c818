/*
 * Startup screen that gates the app behind a privacy consent popup and then checks the server's
 * version config before opening the home page. Until consent is given the popup appears. Agreeing
 * saves the flag and requests the config. A first refusal only swaps in stricter text, and a
 * second refusal closes the screen. The config's draw flag sets the stored draw switch to its
 * inverse. A server version above BuildConfig.VERSION_CODE starts the update flow, while an equal
 * or lower version, or a failed config request, opens the home page and finishes this activity.
 */
package com.bravirix.beibei.module.splash;

import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;

import androidx.core.content.ContextCompat;

import com.azhon.appupdate.config.UpdateConfiguration;
import com.azhon.appupdate.listener.OnButtonClickListener;
import com.azhon.appupdate.manager.DownloadManager;
import com.bravirix.beibei.BuildConfig;
import com.bravirix.beibei.R;
import com.bravirix.beibei.base.BaseBarActivity;
import com.bravirix.beibei.entity.ConfigVersionBean;
import com.bravirix.beibei.framework.mvp.PresenterLifeCycle;
import com.bravirix.beibei.module.home.HomePageActivity;
import com.bravirix.beibei.module.splash.presenter.SplashPresenter;
import com.bravirix.beibei.module.splash.presenter.SplashViewer;
import com.bravirix.beibei.popup.SystemMessageWithTitlePopup;
import com.bravirix.beibei.services.UserInfoHelper;

public class SplashActivity extends BaseBarActivity implements SplashViewer {
    @PresenterLifeCycle
    SplashPresenter presenter = new SplashPresenter(this);
    /**
     * False until the first refusal; the next Cancel tap sees true and exits.
     */
    private boolean isReject;
    private SystemMessageWithTitlePopup popup;

    @Override
    protected void setView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_splash);
        setToolbarVisible(false);
    }

    @Override
    protected void loadData() {
        // In the code shown, the flag becomes true only when the user agrees, so the popup returns
        // on each launch until consent is given.
        if (!UserInfoHelper.getInstance().isPrivacyIsShow()) {
            showPrivacyPop();
        } else {
            presenter.getConfigVersion();
        }
    }

    private void showPrivacyPop() {
        SystemMessageWithTitlePopup popup = new SystemMessageWithTitlePopup(this);
        // Outside taps and Back are disabled, so only the two buttons can close the popup.
        popup.setOutSideDismiss(false)
                .setBackPressEnable(false)
                .setPopupGravity(Gravity.CENTER)
                .showPopupWindow();
        popup.setConfirmText(getString(R.string.agree_hint));
        popup.setCancelText(getString(R.string.do_not_agree_hint));
        popup.setPrivacyText("感谢您信任并下载使用" + getString(R.string.app_name) + "APP。依据相关法律法规，我们将在充分保障您的知情权且获得您的明确授权后收集、使用您的个人信息。\n\n在您使用" + getString(R.string.app_name) + "及其他内容上传、分享等服务时，我们需要获取您的设备的相机权限、相册权限等信息。\n\n请您务必仔细阅读《用户服务协议》和《隐私协议》了解详细信息。如您同意，请点击“同意”开始接受我们的服务");
        popup.setTitleText(getString(R.string.pop_common_title_hint));
        // Consent is saved before the config request, so later launches skip straight to the
        // version check.
        popup.setConfirmClick(view -> {
            UserInfoHelper.getInstance().setPrivacyIsShow(true);
            presenter.getConfigVersion();
            popup.dismiss();
        });
        popup.setCancelClick(view -> {
            // The first refusal keeps the popup open with a quit label and a stricter message;
            // only a second refusal dismisses it and finishes.
            if (isReject) {
                popup.dismiss();
                finish();
            } else {
                isReject = true;
                popup.setCancelText(getString(R.string.do_not_agree_and_quit_hint));
                popup.setPrivacyText("您需要同意用户协议与隐私政策后才能使用" + getString(R.string.app_name) + "。\n\n如您不同意，很遗憾我们无法为您提供服务。\n\n您可通过阅读完整的《用户服务协议》和《隐私协议》了解详细信息");
            }


        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void goHomePage() {
        startActivity(HomePageActivity.newIntent(getActivity(), "home", null));
    }

    @Override
    public void getConfigVersionSuccess(ConfigVersionBean configVersionBean) {
        // The stored switch is the inverse of the server flag: a true draw flag turns the local
        // draw switch off.
        if (configVersionBean.isAndroidDrawFlag()) {
            UserInfoHelper.getInstance().setDrawSwitch(false);
        } else {
            UserInfoHelper.getInstance().setDrawSwitch(true);
        }
        // Example: server version 12 against VERSION_CODE 11 opens the update flow and skips the
        // timer; 11 against 11 goes home after the delay.
        if (configVersionBean.getAndroidVersion() > BuildConfig.VERSION_CODE) {
            downLoad(configVersionBean);
        } else {
            // Keeps the splash visible for one second before the home page opens.
            new Handler().postDelayed(new Runnable(){
                public void run() {
                    // Finishing after the start removes the splash from the back stack.
                    goHomePage();
                    finish();
                }

            }, 1000);
        }
    }

    @Override
    public void getConfigVersionFail() {
        goHomePage();
        finish();
    }


    /**
     * Configures the update dialog: the forced-upgrade setting follows isAndroidMustUpgrade, and
     * the install page opens once the download completes. Going home is left to the button
     * listener.
     */
    public void downLoad(ConfigVersionBean configVersionBean) {
        UpdateConfiguration configuration = new UpdateConfiguration();
        configuration.setDialogButtonColor(ContextCompat.getColor(this, R.color.color_FD4C5C));
        configuration.setDialogProgressBarColor(ContextCompat.getColor(this, R.color.color_FD4C5C));
        configuration.setJumpInstallPage(true);
        configuration.setForcedUpgrade(configVersionBean.isAndroidMustUpgrade());
        configuration.setButtonClickListener(new OnButtonClickListener() {
            @Override
            public void onButtonClick(int id) {
                // Id 1 goes home in every case; ids other than 0 and 1 do nothing.
                if (id == 1) {
                    goHomePage();
                    finish();
                } else if (id == 0) {
                    // without a forced upgrade the app continues to the home page
                    if (!configVersionBean.isAndroidMustUpgrade()) {
                        goHomePage();
                        finish();
                    }
                }
            }
        });
        // Passes the config's download URL, version name and code, and description to the download
        // manager, and download() starts the update flow.
        DownloadManager manager = DownloadManager.getInstance(this);
        manager.setApkName("呗呗商城.apk")
                .setApkUrl(configVersionBean.getAndroidDownloadUrl())
                .setSmallIcon(R.mipmap.ic_launcher)
                .setApkVersionName(configVersionBean.getName())
                .setConfiguration(configuration)
                .setApkVersionCode(configVersionBean.getAndroidVersion())
                .setApkDescription(configVersionBean.getDescript())
                .download();
    }
}
