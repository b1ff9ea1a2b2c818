/*
 * Drives the phone login screen: sendSmsCode asks the API for an SMS code, and login posts the
 * mobile, code and msgId as a form body. Each request is subscribed on the io scheduler and
 * observed on the Android main thread, so viewer callbacks run on the UI thread. Each subscription
 * is added to the inherited rxManager. The msgId that sendSmsCode passes to the viewer on success
 * is the value login later posts, so an SMS request comes before a login.
 */
package com.bravirix.beibei.module.login.presenter;

import com.bravirix.beibei.entity.LoginEntity;
import com.bravirix.beibei.entity.SmsEntity;
import com.bravirix.beibei.framework.mvp.BaseViewPresenter;
import com.bravirix.beibei.services.Network;
import com.bravirix.beibei.services.Params;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class LoginPresenter extends BaseViewPresenter<LoginViewer> {

    public LoginPresenter(LoginViewer viewer) {
        super(viewer);
    }

    @Override
    public void willDestroy() {

    }

    /**
     * The three Params entries become the posted body through buildPostBody. Only a successful
     * reply reaches the viewer, through loginSuccess.
     */
    public void login(String phoneNumber, String code, String msgId) {
        Params params = new Params();
        params.put("mobile", phoneNumber);
        params.put("code", code);
        params.put("msgId", msgId);
        rxManager.add(Network.getApi().login(params.buildPostBody()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).
                        subscribe(new Consumer<LoginEntity>() {
                            @Override
                            public void accept(@NonNull LoginEntity entity) throws Exception {
                                getViewer().loginSuccess(entity);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(@NonNull Throwable throwable) throws Exception {

                            }
                        }));
    }

    public void sendSmsCode(String phoneNumber) {
        rxManager.add(Network.getApi().getSmsCode(phoneNumber).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).
                        subscribe(new Consumer<SmsEntity>() {
                            @Override
                            public void accept(@NonNull SmsEntity entity) throws Exception {
                                // getViewer() may return null by the time the reply arrives, so
                                // both callbacks check it. Success forwards only the msgId, and
                                // failure passes no details.
                                if (getViewer() != null) {
                                    getViewer().getSmsCodeSuccess(entity.getMsgId());
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(@NonNull Throwable throwable) throws Exception {
                                if (getViewer() != null) {
                                    getViewer().getSmsCodeFail();
                                }
                            }
                        }));
    }
}
