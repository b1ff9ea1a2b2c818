/*
 * Loads three paged lists for one goods id through three network calls that share one flow. Each
 * call sets the page, requests ten rows on the io scheduler, and handles the result on the Android
 * main thread. A result chooses between the empty view and the rows, then signals load complete
 * for later pages and load end for short pages. A failed next page steps the page back and tells
 * the view. Only the joining list changes its rows, giving each a local end time stamp before it
 * is shown.
 */
package com.bravirix.beibei.module.lottery.presenter;

import com.bravirix.beibei.entity.DrawGoodRecordListEntity;
import com.bravirix.beibei.entity.DrawJoiningListEntity;
import com.bravirix.beibei.entity.DrawJoiningSubListEntity;
import com.bravirix.beibei.entity.DrawWinRecordListEntity;
import com.bravirix.beibei.framework.mvp.BaseViewPresenter;
import com.bravirix.beibei.services.Network;
import com.bravirix.beibei.utils.DateFormatUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Presenter for the three participation lists. A single page field is shared by all three loaders,
 * so switching lists must start with isLoadMoreData false to reset it to 1.
 */
public class LotteryJoinPresenter extends BaseViewPresenter<LotteryJoinViewer> {
    /**
     * Rows asked for per page; a response shorter than this triggers showLoadEnd.
     */
    private final static int LIMIT = 10;
    private int page;

    public LotteryJoinPresenter(LotteryJoinViewer viewer) {
        super(viewer);
    }

    @Override
    public void willDestroy() {

    }

    /**
     * 获取参与记录历史列表
     */
    public void loadDrawHistoryList(boolean isLoadMoreData,String goodsId){
        // Example of the shared page: history with false, then true, sends pages 1 and 2. A
        // joining call with true that follows would send page 3.
        if(!isLoadMoreData){
            page = 1;
        }else{
            page ++;
        }
        rxManager.add(Network.getApi().getDrawGoodRecordList(page,LIMIT,goodsId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<DrawGoodRecordListEntity>() {
                    @Override
                    public void accept(DrawGoodRecordListEntity drawGoodRecordListEntity) throws Exception {
                        // Nothing is shown if the view is gone, but page keeps the value it was
                        // given before the request.
                        if (getViewer() == null) return;
                        // page is the field's value when the response arrives, so another loader
                        // called in the meantime can change which branch runs here.
                        if(drawGoodRecordListEntity.getContent().size() == 0 && page == 1){
                            viewer.showListEmptyView();
                        }else {
                            viewer.showDrawHistory(drawGoodRecordListEntity.getContent(),isLoadMoreData);
                        }
                        // Example: page 2 returning 10 rows shows them and calls showLoadComplete
                        // but not showLoadEnd; 7 rows would call both.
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

    /**
     * 获取参与记录正在揭晓中列表
     */
    public void loadJoiningRecordList(boolean isLoadMoreData,String goodsId){
        if(!isLoadMoreData){
            page = 1;
        }else{
            page ++;
        }
        rxManager.add(Network.getApi().getJoiningDrawList(page,LIMIT,goodsId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<DrawJoiningListEntity>() {
                    @Override
                    public void accept(DrawJoiningListEntity drawJoiningListEntity) throws Exception {
                        if (getViewer() == null) return;
                        // An empty first page skips the stamp loop and shows the empty view. An
                        // empty later page still reaches showJoiningRecord with no rows.
                        if(drawJoiningListEntity.getContent().size() == 0 && page == 1){
                            viewer.showListEmptyView();
                        }else {
                            // Read once before the loop so every row's end stamp is measured from
                            // the same instant.
                            long sysTime = System.currentTimeMillis();//毫秒
                            // Each row also prints to standard output its selecting time,
                            // formatted from seconds to a date, and its amount minus rmaining.
                            for (int i = 0; i < drawJoiningListEntity.getContent().size(); i++) {
                                //计算时间戳
                            System.out.println(DateFormatUtil.date2String(drawJoiningListEntity.getContent().get(i).getSelectingTime() * 1000L
                                        , "yyyy-MM-dd HH:mm:ss") + "  " +
                                        (drawJoiningListEntity.getContent().get(i).getAmount() - drawJoiningListEntity.getContent().get(i).getRmaining()));

                                // Seconds left, by the server's clock, until 60 s after the
                                // selecting time. Selecting time 1000 and current time 1030 give
                                // 30, so the stamp is sysTime + 30000 ms. A row already past that
                                // point gets a negative value and a stamp in the past.
                                long closeAfterSecond = drawJoiningListEntity.getContent().get(i).getSelectingTime() + 60 - drawJoiningListEntity.getContent().get(i).getCurrentTime();
                                drawJoiningListEntity.getContent().get(i).setEndTimeStamp(sysTime+closeAfterSecond*1000);
                                System.out.println("closeAfterSecond:"+closeAfterSecond);
                            }

                            // Rows are handed over only after every stamp is set, so the view
                            // receives them ready.
                            viewer.showJoiningRecord(drawJoiningListEntity.getContent(),isLoadMoreData);
                        }
                        if (page > 1) {
                            viewer.showLoadComplete();
                        }
                        if (drawJoiningListEntity.getContent().size() < LIMIT) {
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

    /**
     * 获取中奖记录列表
     */
    public void loadDrawWinRecordList(boolean isLoadMoreData, String goodsId){
        if(!isLoadMoreData){
            page = 1;
        }else{
            page ++;
        }
        rxManager.add(Network.getApi().getDrawWinRecordList(page,LIMIT,goodsId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<DrawWinRecordListEntity>() {
                    @Override
                    public void accept(DrawWinRecordListEntity drawWinRecordListEntity) throws Exception {
                        if (getViewer() == null) return;
                        // Win record rows go to showDrawWinRecord exactly as the server sent them.
                        if(drawWinRecordListEntity.getContent().size() == 0 && page == 1){
                            viewer.showListEmptyView();
                        }else {
                            viewer.showDrawWinRecord(drawWinRecordListEntity.getContent(),isLoadMoreData);
                        }
                        if (page > 1) {
                            viewer.showLoadComplete();
                        }
                        if (drawWinRecordListEntity.getContent().size() < LIMIT) {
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
