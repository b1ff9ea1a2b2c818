/*
 * Loads pages of shared posts on a background thread and delivers them to the viewer on the main
 * thread. A loading dialog is shown when each request starts and dismissed on both success and
 * error. After a successful page, the viewer is told in turn: the data arrived, load-more finished
 * (for pages after the first), refresh finished (when this was not a load-more), and no more data
 * (when the page came back short). Each subscription is added to rxManager, which the base
 * presenter holds.
 */
package com.bravirix.beibei.module.mine.child.single.presenter;

import com.bravirix.beibei.framework.mvp.BaseViewPresenter;
import com.bravirix.beibei.services.Network;
import com.bravirix.beibei.widget.loading.LoadingDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class MineBaskInSinglePresenter extends BaseViewPresenter<MineBaskInSingleViewer> {

    public MineBaskInSinglePresenter(MineBaskInSingleViewer viewer) {
        super(viewer);
    }
    @Override
    public void willDestroy() {

    }

    /**
     * Fetches the user's own shared posts. page is passed through to the API as given, and limit
     * is both the requested page size and the threshold for deciding that the list has ended.
     */
    public void getPersonalShare(int page, int limit, boolean isLoadMore) {
        // Shown before the request starts and dismissed in both callbacks, so a new call while one
        // is still running opens another dialog.
        LoadingDialog.showLoading(getActivity());
        rxManager.add(Network.getApi().getPersonalShare(page, limit)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
            // The viewer may already be gone by the time the response arrives, so the UI calls are
            // skipped, but the dialog below is still dismissed.
            if (getViewer() != null) {
                getViewer().getPersonalShareSuccess(result, isLoadMore);

                // Only pages after the first close a load-more footer. For example, page 1 of a
                // pull-to-refresh skips this step.
                if (page > 1) {
                    viewer.showLoadComplete();
                }
                // A refresh (isLoadMore false) stops the refresh indicator. A load-more leaves it
                // alone.
                if (!isLoadMore) {
                    viewer.refreshComplete();
                }
                // A short page marks the end of the data. For example, with limit 10 and 7 items
                // returned, showLoadEnd is called. With exactly 10 items it is not called, and a
                // following request that returns 0 items ends the list.
                if (result.getContent().size() < limit) {
                    viewer.showLoadEnd();
                }
            }
                    LoadingDialog.dismissLoading();
        }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (getViewer() != null) {
                            getViewer().getPersonalShareLoadMoreFail();
                        }
                        LoadingDialog.dismissLoading();
                    }
                }));
    }

    /**
     * Same flow as getPersonalShare, but lists the shares for one goodsId. It reports through the
     * same viewer callbacks, so the screen cannot tell which query produced a result.
     */
    public void getDrawGoodShares(int page, int limit, String goodsId, boolean isLoadMore) {
        LoadingDialog.showLoading(getActivity());
        rxManager.add(Network.getApi().getDrawGoodShares(page, limit, goodsId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (getViewer() != null) {
                        getViewer().getPersonalShareSuccess(result, isLoadMore);

                        if (page > 1) {
                            viewer.showLoadComplete();
                        }
                        if (!isLoadMore) {
                            viewer.refreshComplete();
                        }
                        if (result.getContent().size() < limit) {
                            viewer.showLoadEnd();
                        }
                    }
                    LoadingDialog.dismissLoading();
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (getViewer() != null) {
                            getViewer().getPersonalShareLoadMoreFail();
                        }
                        LoadingDialog.dismissLoading();
                    }
                }));
    }
}
