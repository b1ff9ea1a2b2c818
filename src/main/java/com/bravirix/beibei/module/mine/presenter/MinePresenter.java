/*
 * Loads personal info and personal fund info for the mine screen and hands each result to the
 * MineViewer. Each request subscribes on the io scheduler and delivers on the main thread. Each
 * subscription is added to the inherited rxManager. Before every callback the viewer is checked
 * for null, so a response that arrives after the viewer is gone is dropped. On error the consumer
 * is empty, so neither viewer method is called.
 */
package com.bravirix.beibei.module.mine.presenter;

import com.bravirix.beibei.entity.PersonalInfoBean;
import com.bravirix.beibei.framework.mvp.BaseViewPresenter;
import com.bravirix.beibei.services.Network;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class MinePresenter extends BaseViewPresenter<MineViewer> {

    /**
     * The viewer goes to the base presenter, and getViewer later reads it back from there.
     */
    public MinePresenter(MineViewer viewer) {
        super(viewer);
    }

    @Override
    public void willDestroy() {

    }

    /**
     * 获取个人信息
     */
    public void getPersonalInfo(){
        // Adding the subscription to rxManager puts it alongside the presenter's other
        // subscriptions in the inherited manager.
        rxManager.add(Network.getApi().getPersonalInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<PersonalInfoBean>() {
                    @Override
                    public void accept(PersonalInfoBean personalInfoBean) throws Exception {
                        // getViewer can return null by the time the response arrives on the main
                        // thread, so the callback is skipped then.
                        if (getViewer() != null) {
                            getViewer().getPersonalInfoSuccess(personalInfoBean);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                }));
    }

    /**
     * 获取个人基金信息
     */
    public void getPersonalInfoFund(){
        rxManager.add(Network.getApi().getPersonalInfoFund()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mineInfoBean -> {
                    if (getViewer() != null) {
                        getViewer().getPersonalInfoFundSuccess(mineInfoBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                }));
    }

}
