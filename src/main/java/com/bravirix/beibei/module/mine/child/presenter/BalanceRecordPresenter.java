/*
 * Fetches the balance records in one request and passes them to BalanceRecordViewer. No page or
 * limit is sent, and nothing is kept between calls. The request runs on the io scheduler and the
 * result is delivered on the main thread. The callback is skipped when getViewer() is null, and a
 * failure calls no viewer method.
 */
package com.bravirix.beibei.module.mine.child.presenter;

import com.bravirix.beibei.framework.mvp.BaseViewPresenter;
import com.bravirix.beibei.services.Network;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class BalanceRecordPresenter extends BaseViewPresenter<BalanceRecordViewer> {
    public BalanceRecordPresenter(BalanceRecordViewer viewer) {
        super(viewer);
    }

    /**
     * 我的余额明细
     */
    public void getPersonalFundBalance(){
        rxManager.add(Network.getApi().getPersonalFundBalance()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(balanceRecordBeans -> {
                    if (getViewer() != null) {
                        getViewer().getPersonalFundBalanceSuccess(balanceRecordBeans);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                }));
    }

    @Override
    public void willDestroy() {

    }
}
