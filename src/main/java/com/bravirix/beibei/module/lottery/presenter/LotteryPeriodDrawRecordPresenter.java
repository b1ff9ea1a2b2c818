/*
 * Loads the participation records of one draw period page by page, ten rows a request, on the io
 * scheduler with results on the Android main thread. The page field holds the position between
 * calls. The success handler turns each response into the empty view or the rows, plus the
 * complete and end signals, and the failure handler rolls back a failed next page.
 */
package com.bravirix.beibei.module.lottery.presenter;

import com.bravirix.beibei.entity.DrawGoodRecordListEntity;
import com.bravirix.beibei.framework.mvp.BaseViewPresenter;
import com.bravirix.beibei.services.Network;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class LotteryPeriodDrawRecordPresenter extends BaseViewPresenter<LotteryPeriodDrawRecordViewer> {
    /**
     * A page with fewer rows than this is treated as the last, so showLoadEnd follows it.
     */
    private final static int LIMIT = 10;
    private int page;

    public LotteryPeriodDrawRecordPresenter(LotteryPeriodDrawRecordViewer viewer) {
        super(viewer);
    }

    @Override
    public void willDestroy() {

    }

    /**
     * 获取本期参与记录列表
     */
    public void loadPeriodDrawRecord(boolean isLoadMoreData, String periodId){
        // isLoadMoreData false starts again at page 1; true asks for the next page.
        if(!isLoadMoreData){
            page = 1;
        }else{
            page ++;
        }
        rxManager.add(Network.getApi().getPeriodDrawRecordList(page,LIMIT,periodId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<DrawGoodRecordListEntity>() {
                    @Override
                    public void accept(DrawGoodRecordListEntity drawGoodRecordListEntity) throws Exception {
                        if (getViewer() == null) return;
                        // Example: a first page with 0 rows shows the empty view and, since 0 <
                        // 10, calls showLoadEnd. Page 2 with 10 rows appends them and calls
                        // showLoadComplete only.
                        if(drawGoodRecordListEntity.getContent().size() == 0 && page == 1){
                            viewer.showListEmptyView();
                        }else {
                            viewer.showPeriodDrawRecordList(drawGoodRecordListEntity.getContent(),isLoadMoreData);
                        }
                        // page is read when the response arrives, not when the request was sent.
                        if (page > 1) {
                            viewer.showLoadComplete();
                        }
                        if (drawGoodRecordListEntity.getContent().size() < LIMIT) {
                            viewer.showLoadEnd();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failed next page is undone, so the retry asks for it again.
                        if (isLoadMoreData) {
                            page--;
                            if (getViewer() != null) {
                                viewer.showLoadMoreFail();
                            }
                        }
                    }
                }));
    }
}
