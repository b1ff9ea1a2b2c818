/*
 * Loads the point record list for its PointRecordViewer. The request runs on the IO scheduler and
 * the list is delivered on the main thread. A loading dialog covers the wait, and the subscription
 * is kept in rxManager.
 */
package com.bravirix.beibei.module.mine.child.presenter;

import com.bravirix.beibei.framework.mvp.BaseViewPresenter;
import com.bravirix.beibei.services.Network;
import com.bravirix.beibei.widget.loading.LoadingDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class PointRecordPresenter extends BaseViewPresenter<PointRecordViewer> {

    public PointRecordPresenter(PointRecordViewer viewer) {
        super(viewer);
    }

    @Override
    public void willDestroy() {

    }

    /**
     * 获取积分记录
     */
    public void getPersonalInfoFundShell() {
        LoadingDialog.showLoading(getActivity());
        rxManager.add(Network.getApi()
                .getPersonalInfoFundShell()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    if (getViewer() != null) {
                        getViewer().getPersonalInfoFundShellSuccess(list);
                    }
                    // This sits outside the view check, so the dialog closes even when no view is
                    // attached any more.
                    LoadingDialog.dismissLoading();
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failed request only closes the dialog; the view is not told.
                        LoadingDialog.dismissLoading();
                    }
                }));
    }

}
