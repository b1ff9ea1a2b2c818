/*
 * Fetches banners, categories and pages of products from the network API on an IO thread and hands
 * each result to the ProductViewer on the main thread. Every subscription goes into rxManager, and
 * callbacks check that a viewer is attached before using it. The page number is kept in a field
 * across calls, so a fresh load must come before any load-more.
 */
package com.bravirix.beibei.module.product.index.presenter;

import com.bravirix.beibei.framework.mvp.BaseViewPresenter;
import com.bravirix.beibei.services.Network;
import com.bravirix.beibei.widget.loading.LoadingDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ProductPresenter extends BaseViewPresenter<ProductViewer> {
    /**
     * Page size sent to the server; a page shorter than this counts as the last one.
     */
    private static final int LIMIT = 10;

    public ProductPresenter(ProductViewer viewer) {
        super(viewer);
    }

    public void preLoad() {

    }

    @Override
    public void willDestroy() {

    }

    public void loadBanner() {
        // The loading dialog is dismissed only after banners arrive while a viewer is attached.
        Disposable disposable = Network.getApi().getBanners("3")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bannersBeans -> {
                    if (getViewer() != null) {
                        getViewer().showBanner(bannersBeans);
                        LoadingDialog.dismissLoading();
                    }
                }, throwable -> {
                    
                });
        rxManager.add(disposable);
    }

    public void loadProductCategory() {
        Disposable disposable = Network.getApi().getGoodsClassify()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(productCategoryEntities -> {
                    if (getViewer() != null) {
                        viewer.showProductCategory(productCategoryEntities);
                    }
                }, throwable -> {
                    if (getViewer() != null) {
                        viewer.refreshFinish();
                    }
                });
        rxManager.add(disposable);
    }

    /**
     * Current 1-based page, set by loadProductList and kept between calls.
     */
    private int page;

    public void loadProductList(boolean isLoadMore, String classifyId, int condition, int priceSort) {
        boolean isAsc = false;
        // A price order of 0 or 1 switches to ascending order; any other value sorts descending,
        // and priceSort is not sent to the server otherwise.
        if (priceSort == 0 || priceSort == 1) {
            isAsc = true;
        }
        // A fresh load restarts at page 1; load-more advances the page before the request, and the
        // page is rolled back if the request fails.
        if (!isLoadMore) {
            page = 1;
        } else {
            page++;
        }
        Disposable disposable = Network.getApi().getGoodsList(page, LIMIT ,classifyId, condition, isAsc)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(productListEntity -> {
                    if (getViewer() != null) {
                        // An empty first page means there are no products at all, so the empty
                        // view replaces the list. An empty later page still goes to
                        // showProductList.
                        if (productListEntity.getContent().size() == 0 && page == 1) {
                            viewer.showListEmptyView();
                        } else {
                            viewer.showProductList(productListEntity.getContent(), isLoadMore);
                        }
                        // Any page after the first came from load-more, so the footer's loading
                        // state is closed.
                        if (page > 1) {
                            viewer.showLoadComplete();
                        }
                        // With LIMIT 10, a reply of 7 items marks the end and stops further
                        // requests; a short first page has the same effect.
                        if (productListEntity.getContent().size() < LIMIT) {
                            viewer.showLoadEnd();
                        }
                    }
                }, throwable -> {
                    // A failed fresh load leaves page at 1 and reports nothing; only a failed
                    // load-more rolls the page back and tells the viewer.
                    if (isLoadMore) {
                        page--;
                        if (getViewer() != null) {
                            viewer.showLoadMoreFail();
                        }
                    }
                });
        rxManager.add(disposable);
    }
}
