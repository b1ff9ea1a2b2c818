/*
 * Fetches the version configuration off the main thread and reports it on the main thread to the
 * SplashViewer. It calls getConfigVersionSuccess with the bean, or getConfigVersionFail on any
 * error. Both calls are skipped once the viewer is gone, and the subscription is held by
 * rxManager.
 */
package com.bravirix.beibei.module.splash.presenter;

import com.bravirix.beibei.framework.mvp.BaseViewPresenter;
import com.bravirix.beibei.services.Network;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SplashPresenter extends BaseViewPresenter<SplashViewer> {

    public SplashPresenter(SplashViewer viewer) {
        super(viewer);
    }

    @Override
    public void willDestroy() {

    }

    /**
     * 获取版本配置
     */
    public void getConfigVersion() {
        rxManager.add(Network.getApi().getConfigVersion()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(configVersionBean -> {
                    if (getViewer() != null) {
                        getViewer().getConfigVersionSuccess(configVersionBean);
                    }
                }, throwable -> {
                    if (getViewer() != null) {
                        getViewer().getConfigVersionFail();
                    }
                }));
    }
}
