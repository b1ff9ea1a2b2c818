/*
 * Loads four independent pieces of data for one period id: the recorded number list, the product
 * detail, the draw status and the winner. Each method sends its own request on the io scheduler,
 * delivers on the main thread and registers its Disposable with rxManager. They share no state, so
 * they can be called in any order, and results reach the viewer in whatever order the responses
 * arrive. A result is dropped when getViewer() is null, and every failure is ignored without a
 * viewer call.
 */
package com.bravirix.beibei.module.mine.child.presenter;

import com.bravirix.beibei.entity.DrawNumberListEntity;
import com.bravirix.beibei.entity.DrawProductDetailBean;
import com.bravirix.beibei.entity.DrawStatusEntity;
import com.bravirix.beibei.entity.DrawWinnerEntity;
import com.bravirix.beibei.framework.mvp.BaseViewPresenter;
import com.bravirix.beibei.services.Network;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class MineCodePresenter extends BaseViewPresenter<MineCodeViewer> {
    public MineCodePresenter(MineCodeViewer viewer) {
        super(viewer);
    }

    /**
     * 获取 号码记录
     * @param periodId
     */
    public void loadRecordNumber(String periodId){
        // periodId goes to the API unchanged, here and in the other three methods; no check is
        // made for null or empty ids. The returned list is passed on without sorting or filtering.
        rxManager.add(Network.getApi().getDrawRecordNumberList(periodId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<DrawNumberListEntity>>() {
                    @Override
                    public void accept(List<DrawNumberListEntity> drawNumberListEntities) throws Exception {
                        if (getViewer() != null) {
                            getViewer().getDrawRecordNumberListSuccess(drawNumberListEntities);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                }));
    }


    /**
     * 获取夺宝商品信息
     */
    public void loadProductDetail(String periodId){
        // The detail is fetched separately from the status and the winner, so
        // showProductDetailView can run before or after the other callbacks.
        rxManager.add(
                Network.getApi().getDrawProductDetail(periodId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<DrawProductDetailBean>() {
                    @Override
                    public void accept(DrawProductDetailBean drawProductDetailBean) throws Exception {
                        if (getViewer() != null){
                            getViewer().showProductDetailView(drawProductDetailBean);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                }));
    }


    /**
     * 获取夺宝状态
     */
    public void loadDrawStatus(String  periodId){
        // The status is fetched once per call and nothing here polls it again, so a caller that
        // wants a fresh status must call loadDrawStatus again.
        rxManager.add(
                Network.getApi().getDrawStatus(periodId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<DrawStatusEntity>() {
                    @Override
                    public void accept(DrawStatusEntity drawStatusEntity) throws Exception {
                        if (getViewer() != null){
                            getViewer().showDrawStatusView(drawStatusEntity);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                }));
    }

    /**
     * 胜利者
     */
    public void getWinner(String periodId){
        // The winner arrives independently of the status, so showWinner may be called before or
        // after showDrawStatusView.
        rxManager.add(
                Network.getApi().getPeriodDrawWinner(periodId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<DrawWinnerEntity>() {
                    @Override
                    public void accept(DrawWinnerEntity winnerEntity) throws Exception {
                        if (getViewer() != null){
                            getViewer().showWinner(winnerEntity);
                        }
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
