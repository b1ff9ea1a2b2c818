/*
 * Fetches lottery product data for a detail screen and pushes each result to a
 * LotteryProductDetailViewer. Every method builds one RxJava request from Network.getApi(), runs
 * it on the io scheduler, delivers the result on the Android main thread, forwards it only while
 * getViewer() is non-null, and stores the Disposable in the inherited rxManager. The two spending
 * calls, startDraw and joinDraw, also wrap the request in a loading dialog and lower the cached
 * shell count in UserInfoHelper by the submitted number once the server accepts it. No method
 * depends on another having run first, so callers may invoke them in any order.
 */
package com.bravirix.beibei.module.lottery.presenter;

import com.bravirix.beibei.entity.BaskInSingleBean;
import com.bravirix.beibei.entity.CurrentUserWinBean;
import com.bravirix.beibei.entity.DrawProductDetailBean;
import com.bravirix.beibei.entity.DrawStatusEntity;
import com.bravirix.beibei.entity.DrawWinnerEntity;
import com.bravirix.beibei.entity.StartDrawEntity;
import com.bravirix.beibei.framework.mvp.BaseViewPresenter;
import com.bravirix.beibei.services.Network;
import com.bravirix.beibei.services.Params;
import com.bravirix.beibei.services.UserInfoHelper;
import com.bravirix.beibei.widget.loading.LoadingDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class LotteryProductDetailPresenter extends BaseViewPresenter<LotteryProductDetailViewer> {

    public LotteryProductDetailPresenter(LotteryProductDetailViewer viewer) {
        super(viewer);
    }

    /**
     * Requests the detail for goodsId and passes the bean unchanged to showProductDetailView; the
     * error consumer does nothing, so on failure the view gets no call at all.
     */
    public void loadProductDetail(String goodsId) {
        Disposable subscribe = Network.getApi()
                .getDrawProductDetail(goodsId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<DrawProductDetailBean>() {
                    @Override
                    public void accept(DrawProductDetailBean drawProductDetailBean) throws Exception {
                        if (getViewer() != null) {
                            getViewer().showProductDetailView(drawProductDetailBean);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
        // Keeps the Disposable in rxManager rather than dropping it, so the running request stays
        // reachable for disposal; the same step ends every method below.
        rxManager.add(subscribe);

    }

    /**
     * Fetches shares for goodsId with the fixed arguments 1 and 8, which never vary between calls,
     * and hands only getContent() of the response to showShareListView.
     */
    public void loadShareList(String goodsId) {
        Disposable subscribe = Network.getApi()
                .getDrawGoodShares(1, 8, goodsId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaskInSingleBean>() {
                    @Override
                    public void accept(BaskInSingleBean baskInSingleBean) throws Exception {
                        if (getViewer() != null) {
                            getViewer().showShareListView(baskInSingleBean.getContent());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
        rxManager.add(subscribe);
    }

    /**
     * Looks up the winner of periodId and forwards the entity to showWinner; a failed request
     * produces no view call.
     */
    public void getWinner(String periodId) {
        Disposable subscribe = Network.getApi()
                .getPeriodDrawWinner(periodId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<DrawWinnerEntity>() {
                    @Override
                    public void accept(DrawWinnerEntity drawWinnerEntity) throws Exception {
                        if (getViewer() != null) {
                            getViewer().showWinner(drawWinnerEntity);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
        rxManager.add(subscribe);
    }

    /**
     * 创建抽奖
     *
     * @param goodsId
     * @param number
     * @param minutes
     */
    public void startDraw(String goodsId, String number, String minutes) {
        // The dialog is shown before the request starts and is closed on both paths below, the
        // success consumer and the error consumer.
        LoadingDialog.showLoading(getActivity(), false);
        // Params collects the three form fields and buildPostBody turns them into the body for
        // drawStart; the strings are sent as the caller gave them, with no checks here.
        Params params = new Params();
        params.put("goodsId", goodsId);
        params.put("number", number);
        params.put("minutes", minutes);
        Disposable subscribe = Network.getApi()
                .drawStart(params.buildPostBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<StartDrawEntity>() {
                    @Override
                    public void accept(StartDrawEntity startDrawEntity) throws Exception {
                        if (getViewer() != null) {
                            // Updates the locally cached shell balance instead of refetching it:
                            // both strings are parsed as long and the difference is stored back as
                            // a string, e.g. a cached "120" and number "20" leave "100". If either
                            // string is not a valid long, Long.valueOf throws, RxJava routes that
                            // exception to the error consumer below, and startDrawSuccess is not
                            // called.
                            long beibeiInt = Long.valueOf(UserInfoHelper.getInstance().getUserShellCount());
                            UserInfoHelper.getInstance().setUserShellCount(String.valueOf(beibeiInt - Long.valueOf(number)));
                            LoadingDialog.dismissLoading();
                            // Runs after the cached balance has been written, so anything the
                            // viewer reads from UserInfoHelper here already reflects the
                            // deduction.
                            getViewer().startDrawSuccess(startDrawEntity);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Closes the dialog on any failure, including a parse error thrown from
                        // the success consumer above.
                        LoadingDialog.dismissLoading();
                    }
                });
        rxManager.add(subscribe);
    }

    /**
     * 立即参与
     *
     * @param periodId
     * @param number
     */
    public void joinDraw(String periodId, String number) {
        // Same flow as startDraw, but posts periodId and number to joinDraw and reports through
        // joinDrawSuccess.
        LoadingDialog.showLoading(getActivity(), false);
        Params params = new Params();
        params.put("periodId", periodId);
        params.put("number", number);
        Disposable subscribe = Network.getApi()
                .joinDraw(params.buildPostBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<StartDrawEntity>() {
                    @Override
                    public void accept(StartDrawEntity startDrawEntity) throws Exception {
                        if (getViewer() != null) {

                            // Deducts number from the cached balance exactly as startDraw does,
                            // with the same parse rules.
                            long beibeiInt = Long.valueOf(UserInfoHelper.getInstance().getUserShellCount());
                            UserInfoHelper.getInstance().setUserShellCount(String.valueOf(beibeiInt - Long.valueOf(number)));
                            LoadingDialog.dismissLoading();
                            getViewer().joinDrawSuccess(startDrawEntity);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LoadingDialog.dismissLoading();
                    }
                });
        rxManager.add(subscribe);
    }

    /**
     * 查询抽奖情况
     *
     * @param periodId
     */
    public void checkWinDraw(String periodId) {
        // Asks whether the current user won in periodId and forwards the result to
        // checkDrawWinSuccess; errors are ignored.
        Disposable subscribe = Network.getApi()
                .checkDrawIsWin(periodId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CurrentUserWinBean>() {
                    @Override
                    public void accept(CurrentUserWinBean currentUserWinBean) throws Exception {
                        if (getViewer() != null) {
                            getViewer().checkDrawWinSuccess(currentUserWinBean);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
        rxManager.add(subscribe);
    }

    /**
     * 查询抽奖状态
     */
    public void loadDrawStatus(String periodId) {
        // Fetches the status of periodId for showDrawStatusView; errors are ignored.
        Disposable subscribe = Network.getApi()
                .getDrawStatus(periodId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<DrawStatusEntity>() {
                    @Override
                    public void accept(DrawStatusEntity drawStatusEntity) throws Exception {
                        if (getViewer() != null) {
                            getViewer().showDrawStatusView(drawStatusEntity);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
        rxManager.add(subscribe);
    }


    /**
     * Adds no teardown of its own.
     */
    @Override
    public void willDestroy() {

    }
}
