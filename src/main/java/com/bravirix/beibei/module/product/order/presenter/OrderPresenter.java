/*
 * Loads the paged order list for OrderViewer and runs the list's delete, cancel and
 * confirm-receipt requests. page is the only state and persists between calls: a refresh sets it
 * to 1 and a load-more advances it. The reply then decides between the list and the empty view,
 * and between the refresh ending and the footer ending. Each request runs on the io scheduler,
 * delivers results on the main thread and is added to rxManager.
 */
package com.bravirix.beibei.module.product.order.presenter;

import com.bravirix.beibei.entity.MyOrderListEntity;
import com.bravirix.beibei.event.OrderStatusChangeEvent;
import com.bravirix.beibei.framework.mvp.BaseViewPresenter;
import com.bravirix.beibei.services.Network;
import com.bravirix.beibei.services.Params;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * @description: OrderPresenter
 */
public class OrderPresenter extends BaseViewPresenter<OrderViewer> {

    /**
     * The page last asked for, starting at 1; every loadOrderList call shares it, whatever status
     * it passes.
     */
    private int page;
    /**
     * Page size; a reply shorter than this means there are no further pages.
     */
    private static final int LIMIT = 10;

    public OrderPresenter(OrderViewer viewer) {
        super(viewer);
    }

    /**
     * 加载订单列表
     * @param isLoadMore 是否是加载更多
     */
    public void loadOrderList(boolean isLoadMore,String status){
        if (!isLoadMore) {
            page = 1;
        } else {
            // The counter is advanced before the request; a failed request rolls it back, so the
            // next load-more asks for that page again.
            page++;
        }

        rxManager.add(Network.getApi().getMyOrderList(page,LIMIT,status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<MyOrderListEntity>() {
                    @Override
                    public void accept(MyOrderListEntity myOrderListEntity) throws Exception {
                        if (null != getViewer()) {
                            // The empty view appears only for an empty first page; an empty later
                            // page still goes through showOrderList and appends nothing.
                            if (myOrderListEntity.getContent().size() == 0 && page == 1) {
                                viewer.showListEmptyView();
                            } else {
                                // One clock reading serves the whole page, so all rows count from
                                // the same moment; e.g. closeAfterSeconds 900 gives now plus
                                // 900000 ms, and the 1000L keeps the product in long arithmetic.
                                long time=System.currentTimeMillis();
                                //设置结束时间和当前时间
                                for(int i=0;i<myOrderListEntity.getContent().size();i++){
                                    myOrderListEntity.getContent().get(i).setEndTimeStamp(myOrderListEntity.getContent().get(i).getCloseAfterSeconds()*1000L+time);
                                }
                                viewer.showOrderList(myOrderListEntity.getContent(), isLoadMore);
                            }
                            // A later page ends the footer's loading state; page 1 ends the
                            // pull-down refresh.
                            if (page > 1) {
                                viewer.showLoadComplete();
                            } else {
                                viewer.refreshFinish();
                            }
                            // E.g. 7 orders with LIMIT 10 marks the end of the list; exactly 10
                            // lets the footer ask once more.
                            if (myOrderListEntity.getContent().size() < LIMIT) {
                                viewer.showLoadEnd();
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The rollback happens before the viewer check, so the counter is right
                        // even when no viewer is attached.
                        if (isLoadMore) {
                            page--;
                        }
                        if (null != getViewer()) {
                            if (isLoadMore) {
                                viewer.showLoadMoreFail();
                            } else {
                                viewer.refreshFinish();
                            }
                        }
                    }
                }));
    }

    /**
     * 删除订单
     * @param orderId
     */
    public void deleteOrder(String orderId){
        // The row is removed only after the server succeeds; a failure is ignored and leaves the
        // list as it is.
        rxManager.add(Network.getApi().deleteOrder(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseEntity -> {
                    if (null != getViewer()) {
                        getViewer().removeAdapterItem(orderId);
                        // The other tabs that hold the order drop it too.
                        EventBus.getDefault().post(new OrderStatusChangeEvent(orderId, 1));
                    }
                }, throwable -> {}));
    }

    /**
     * 取消订单
     */
    public void cancelOrder(String orderId,String reason){
        Params params = new Params();
        params.put("orderId", orderId);
        params.put("reason", reason);

        rxManager.add(Network.getApi().cancelOrder(orderId, params.buildPostBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseEntity -> {
                    if(null != getViewer()){
                        // The fragment gets the id back so it can post the change event and open
                        // the result screen.
                        getViewer().cancelSuccessful(orderId);
                    }
                }, throwable -> {}));
    }

    /**
     * 确认收货
     * @param orderId
     */
    public void confirmReceiveProduct(String orderId){
        rxManager.add(Network.getApi().confirmReceiveProduct(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseEntity -> {
                    if(null != getViewer()){
                        getViewer().confirmReceiveSuccessful(orderId);
                    }
                }, throwable -> {}));
    }

    @Override
    public void willDestroy() {

    }
}
