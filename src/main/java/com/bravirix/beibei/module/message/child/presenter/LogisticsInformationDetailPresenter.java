/*
 * Fetches one express record by id for a logistics detail screen and hands it to the bound
 * LogisticsInformationDetailViewer. getExpress sends the request on an IO scheduler and switches
 * to the Android main thread for the result. It registers the subscription with rxManager, which
 * it inherits from BaseViewPresenter. willDestroy does no work here.
 */
package com.bravirix.beibei.module.message.child.presenter;

import com.bravirix.beibei.entity.LogisticsInformationDetailBean;
import com.bravirix.beibei.framework.mvp.BaseViewPresenter;
import com.bravirix.beibei.services.Network;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class LogisticsInformationDetailPresenter extends BaseViewPresenter<LogisticsInformationDetailViewer>{

        public LogisticsInformationDetailPresenter(LogisticsInformationDetailViewer viewer){
            super(viewer);
        }


        @Override
        public void willDestroy() {

        }

        /**
         * Returns at once, and the record reaches getExpressSuccess later on the main thread. When
         * the request fails, the viewer receives no call.
         */
        public void getExpress(String id){
                rxManager.add(
                        Network.getApi().getExpress(id)
                                .subscribeOn(Schedulers.io()) // 在 io 线程进行网络请求
                                .observeOn(AndroidSchedulers.mainThread()) // 回到主线程 处理请求结果
                                .subscribe(new Consumer<LogisticsInformationDetailBean>() {
                                        @Override
                                        public void accept(LogisticsInformationDetailBean response) {
                                                // The screen may be gone by the time the response
                                                // arrives, so the record is dropped instead of being
                                                // delivered to a null viewer.
                                                if(getViewer() != null){
                                                        getViewer().getExpressSuccess(response);
                                                }
                                        }
                                }, new Consumer<Throwable>() {
                                        @Override
                                        public void accept(Throwable throwable) throws Exception {

                                        }
                                }));
        }




}
