/*
 * Loads draw records page by page, LIMIT items at a time, filtered by a status string. The page
 * counter is kept across calls, so refreshes and load-mores share it. Each response stamps a
 * countdown end time on every item before showing it. After each response the viewer is told
 * either that loading more finished or that the refresh finished, and a short page also signals
 * that no pages remain.
 */
package com.bravirix.beibei.module.mine.child.presenter;

import com.bravirix.beibei.entity.DrawRecordBean;
import com.bravirix.beibei.framework.mvp.BaseViewPresenter;
import com.bravirix.beibei.services.Network;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class DrawRecordPresenter extends BaseViewPresenter<DrawRecordViewer> {
    /**
     * Holds the last page requested, counting from 1. It starts at 0, so a load-more before any
     * refresh asks for page 1.
     */
    private int page;
    private static final int LIMIT = 10;

    public DrawRecordPresenter(DrawRecordViewer viewer) {
        super(viewer);
    }


    /**
     * 我的夺宝记录
     * @param isLoadMore
     * @param status
     */
    public void getMyDrawRecord(boolean isLoadMore, String status){
        // A refresh resets to page 1; load-more increments before the request, and a failed
        // load-more steps it back.
        if (!isLoadMore){
            page = 1;
        }else {
            page ++;
        }
        rxManager.add(Network.getApi().getMyDrawRecordList(page, LIMIT, status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<DrawRecordBean>() {
                    @Override
                    public void accept(DrawRecordBean drawRecordBean) throws Exception {
                        if (getViewer() != null){
                            // Only an empty first page shows the empty view; an empty later page
                            // goes to showRecordList as an empty list.
                            if (drawRecordBean.getContent().size() == 0 && page == 1){
                                viewer.showListEmptyView();
                            }else {
                                //倒计时结束时间处理
                                long timeLong = System.currentTimeMillis();
                                for (int i = 0;i<drawRecordBean.getContent().size();i++){
                                    // endTime in ms = (getValueCountDown() + 60) * 1000 + now.
                                    // With a countdown of 120 and now = T, it is T + 180000.
                                    drawRecordBean.getContent().get(i).setEndTime((drawRecordBean.getContent().get(i).getValueCountDown() + 60) * 1000 + timeLong);
                                }

                                viewer.showRecordList(drawRecordBean.getContent(), isLoadMore);
                            }
                            // Chosen by page, not by isLoadMore: a load-more from page 0 becomes
                            // page 1 and calls refreshFinish.
                            if (page > 1){
                                viewer.showLoadComplete();
                            }else {
                                viewer.refreshFinish();
                            }

                            // A full page of 10 leaves loading open; a later page with fewer
                            // items, including an empty one, then triggers showLoadEnd.
                            if (drawRecordBean.getContent().size() < LIMIT){
                                viewer.showLoadEnd();
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (isLoadMore) {
                            page--;
                        }
                        if (getViewer() != null) {
                            if (isLoadMore) {
                                viewer.showLoadMoreFail();
                            } else {
                                viewer.refreshFinish();
                            }
                        }
                    }
                }));
    }


    @Override
    public void willDestroy() {

    }
}
