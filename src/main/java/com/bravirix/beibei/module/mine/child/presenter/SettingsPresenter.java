/*
 * Fetches the user's personal info for the settings screen. The request runs on the IO scheduler
 * and the result comes back on the main thread. The subscription is kept in rxManager, and a
 * loading dialog spans the request.
 */
package com.bravirix.beibei.module.mine.child.presenter;

import com.bravirix.beibei.entity.PersonalInfoBean;
import com.bravirix.beibei.framework.mvp.BaseViewPresenter;
import com.bravirix.beibei.services.Network;
import com.bravirix.beibei.widget.loading.LoadingDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class SettingsPresenter extends BaseViewPresenter<SettingsViewer> {

    public SettingsPresenter(SettingsViewer viewer) {
        super(viewer);
    }

    @Override
    public void willDestroy() {

    }

    /**
     * 获取个人信息
     */
    public void getPersonalInfo() {
        // The dialog is shown before subscribing. The error callback always dismisses it, while
        // the success callback dismisses it only after passing data to an attached view.
        LoadingDialog.showLoading(getActivity());
        rxManager.add(Network.getApi()
                .getPersonalInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<PersonalInfoBean>() {
                    @Override
                    public void accept(PersonalInfoBean personalInfoBean) throws Exception {
                        if (getViewer() != null) {
                            getViewer().getPersonalInfoSuccess(personalInfoBean);
                            LoadingDialog.dismissLoading();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Errors reach neither the view nor a log; they only close the dialog.
                        LoadingDialog.dismissLoading();
                    }
                }));
    }
}
