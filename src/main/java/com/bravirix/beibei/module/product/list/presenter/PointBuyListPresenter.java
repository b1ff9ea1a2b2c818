/*
 * Loads point-exchange products for one classify id, page by page, through getGoodsList and hands
 * them to a PointBuyListViewer. The request runs on the io scheduler and results arrive on the
 * main thread. The subscription goes into rxManager so it is tied to the presenter's lifetime. The
 * page field is shared state across calls: a refresh resets it to 1, a load more adds 1, and the
 * success and failure handlers step it back when a load more brings nothing.
 */
package com.bravirix.beibei.module.product.list.presenter;

import com.bravirix.beibei.entity.ProductListEntity;
import com.bravirix.beibei.framework.mvp.BaseViewPresenter;
import com.bravirix.beibei.services.Network;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 积分换购商品
 */
public class PointBuyListPresenter extends BaseViewPresenter<PointBuyListViewer> {

    public static final int MAX_HISTORY_SEARCH_WORD_COUNT = 10;//历史搜索词个数
    /**
     * Page size sent to the server. A page shorter than this marks the end of the list.
     */
    private static final int LIMIT = 10;
    private int page = 1;

    public PointBuyListPresenter(PointBuyListViewer viewer) {
        super(viewer);
    }

    @Override
    public void willDestroy() {

    }

    public void loadProductList(boolean isLoadMore, String classifyId) {
        if (!isLoadMore) {
            page = 1;
        } else {
            page += 1;
        }

        rxManager.add(Network.getApi().getGoodsList(page, LIMIT, classifyId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ProductListEntity>() {
            @Override
            public void accept(ProductListEntity result) throws Exception {
                // The viewer may have gone by the time the response arrives, so nothing is shown
                // then.
                if (getViewer() != null) {

                    // Only an empty first page shows the empty view. An empty later page is passed
                    // to showProductList like any other.
                    if (result.getContent().size() == 0 && page == 1) {
                        viewer.showListEmptyView();
                    } else {
                        viewer.showProductList(result.getContent(), isLoadMore);
                    }

                    // An empty load-more page undoes its increment, so the next load more asks for
                    // the same page again.
                    if (page > 1) {
                        viewer.showLoadComplete();
                        if (result.getContent().size() == 0) {
                            page -= 1;
                        }
                    }

                    // E.g. 7 items with LIMIT 10 means no further page, so load more is switched
                    // off.
                    if (result.getContent().size() < LIMIT) {
                        viewer.showLoadEnd();
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // On failure a load more is undone, so a retry asks for the same page; page 1
                // stays as it is. The load more or the refresh that asked is ended.
                if (page > 1) {
                    page -= 1;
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
}
