/*
 * loadOrderList sets page and then requests that page for the given status. On success it reports
 * an empty view or a list, then the load-more state. On failure it rolls back a load-more page and
 * tells the viewer. getDrawOrderConfirm wraps its request in the loading dialog. Every
 * subscription is added to rxManager.
 */
package com.bravirix.beibei.module.product.exchange.fragment.presenter;

import com.bravirix.beibei.entity.ExchangeOrderDataBean;
import com.bravirix.beibei.framework.mvp.BaseViewPresenter;
import com.bravirix.beibei.services.Network;
import com.bravirix.beibei.widget.loading.LoadingDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Pages through the user's draw orders LIMIT at a time; page holds the number last requested.
 */
public class ExchangeOrderListPresenter extends BaseViewPresenter<ExchangeOrderListViewer> {

    /**
     * Shared by the request and its callbacks; both callbacks run on the main thread.
     */
    private int page;
    private static final int LIMIT = 10;

    public ExchangeOrderListPresenter(ExchangeOrderListViewer viewer) {
        super(viewer);
    }

    /**
     * 兑换订单列表
     * @param isLoadMore 是否是加载更多
     * @param status     null for all, "1" unsent, "2" unreceived, "3" completed
     */
    public void loadOrderList(boolean isLoadMore, String status) {
        // A fresh load resets to 1; load-more increments before the request is sent.
        if (!isLoadMore) {
            page = 1;
        } else {
            page++;
        }
        // status is passed on as given, with null standing for all orders.
        rxManager.add(Network.getApi().getPersonalDrawOrder(page, LIMIT, status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ExchangeOrderDataBean>() {
                    @Override
                    public void accept(ExchangeOrderDataBean exchangeOrderDataBean) throws Exception {
                        if (getViewer() != null) {
                            // The empty view is used only for an empty first page; an empty later
                            // page still goes to showOrderList.
                            if (exchangeOrderDataBean.getContent().size() == 0 && page == 1) {
                                viewer.showEmptyView();
                            } else {
                                viewer.showOrderList(isLoadMore, exchangeOrderDataBean);
                            }
                            // Called only for pages after the first, so a first load gets no
                            // load-complete.
                            if (page > 1) {
                                viewer.showLoadComplete();
                            }
                            // A page shorter than LIMIT means there is no further page.
                            if (exchangeOrderDataBean.getContent().size() < LIMIT) {
                                viewer.showLoadEnd();
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Rolled back so the next load-more asks for the same page again; for
                        // example, 3 fails and page returns to 2.
                        if (isLoadMore) {
                            page--;
                        }
                        if (getViewer() != null) {
                            // A failed load-more marks the load-more as failed; a failed first
                            // load only ends the refresh.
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
     * 确认收货
     */
    public void getDrawOrderConfirm(String orderId) {
        // Shown before the request; both outcomes dismiss it.
        LoadingDialog.showLoading(getActivity());
        rxManager.add(Network.getApi().getDrawOrderConfirm(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseEntity -> {
                    if (getViewer() != null) {
                        // The viewer is told before the dialog closes.
                        getViewer().getDrawOrderConfirmSuccess();
                    }
                    LoadingDialog.dismissLoading();
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On failure only the dialog closes; the viewer gets no callback.
                        LoadingDialog.dismissLoading();
                    }
                }));
    }

    @Override
    public void willDestroy() {

    }
}
