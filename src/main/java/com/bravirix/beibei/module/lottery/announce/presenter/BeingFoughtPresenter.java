package com.bravirix.beibei.module.lottery.announce.presenter;

import com.bravirix.beibei.framework.mvp.BaseViewPresenter;
import com.bravirix.beibei.services.Network;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Issues the page and winner requests on the IO scheduler and delivers results on the main thread.
 * A failed page request is passed on, so the refresh ends; a failed winner request is swallowed.
 */
public class BeingFoughtPresenter extends BaseViewPresenter<BeingFoughtViewer> {
    public BeingFoughtPresenter(BeingFoughtViewer viewer) {
        super(viewer);
    }

    @Override
    public void willDestroy() {

    }

    public void getDrawPeriodPublish(int pageNum, int pageSize) {

        rxManager.add(Network.getApi()
                .getDrawPeriodPublish(pageNum, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    if (getViewer() != null) {
                        // Page 1 is treated as a fresh load and any other page as an append;
                        // callers rely on this to reset or extend the list.
                        if (pageNum == 1) {
                            getViewer().getDrawPeriodPublishSuccess(bean);
                        } else {
                            getViewer().getDrawPeriodPublishLoadMoreSuccess(bean);
                        }
                    }
                }, e -> {
                    if (getViewer() != null) {
                        getViewer().getDrawPeriodPublishFail();
                    }
                }));

    }


    /**
     * The id and position are echoed back to the viewer; only the id is sent with the request.
     */
    public void getPeriodDrawWinner(String id, int position) {

        rxManager.add(Network.getApi()
                .getPeriodDrawWinner(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    if (getViewer() != null) {
                        getViewer().getPeriodDrawWinnerSuccess(bean, id, position);
                    }
                }, e -> {
                }));
    }


}
