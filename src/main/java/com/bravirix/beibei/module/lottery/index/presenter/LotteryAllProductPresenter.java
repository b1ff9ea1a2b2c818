/*
 * Fetches the draw goods categories and a paged goods list for the view. Each request runs on the
 * io scheduler and delivers its result on the Android main thread. The page field is the only
 * state kept between calls: loadProductList resets or advances it before each request and rolls it
 * back when a next page fails. Subscriptions go into rxManager from the base presenter, and each
 * callback that touches the view first checks getViewer().
 */
package com.bravirix.beibei.module.lottery.index.presenter;

import com.bravirix.beibei.entity.ProductCategoryEntity;
import com.bravirix.beibei.entity.ProductListEntity;
import com.bravirix.beibei.framework.mvp.BaseViewPresenter;
import com.bravirix.beibei.services.Network;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class LotteryAllProductPresenter extends BaseViewPresenter<LotteryAllProductViewer> {
    /**
     * Rows asked for per page; a response with fewer rows than this triggers showLoadEnd.
     */
    private final static int LIMIT = 10;
    private int page;

    public LotteryAllProductPresenter(LotteryAllProductViewer viewer) {
        super(viewer);
    }

    @Override
    public void willDestroy() {

    }

    /**
     * 获取分类列表
     */
    public void loadProductCategory(){
        // Without a view, no request is made at all.
        if (getViewer() == null) return;
        rxManager.add(Network.getApi().getDrawGoodsClassify()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<ProductCategoryEntity>>() {
                    @Override
                    public void accept(List<ProductCategoryEntity> productCategoryEntity) throws Exception {
                        if (getViewer() == null) return;
                        viewer.showProductCategory(productCategoryEntity);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                }));
    }

    /**
     * 获取所有列表
     */
    public void loadProductList(boolean isLoadMoreData,String classify, int sortType, int priceOrder){
        // priceOrder 0 or 1 sends true, and any other value sends false, so 2 or -1 both give
        // false.
        boolean priceSort;
        if(priceOrder == 0 || priceOrder == 1) priceSort = true;
        else priceSort = false;
        // false starts again at page 1, true moves to the next page, so
        // calls 1 with false, then two with true, request pages 1, 2 and 3.
        if(!isLoadMoreData){
            page = 1;
        }else{
            page ++;
        }
        rxManager.add(Network.getApi().getDrawGoodsList(page,LIMIT,classify, sortType, priceSort)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ProductListEntity>() {
                    @Override
                    public void accept(ProductListEntity productListEntity) throws Exception {
                        if (getViewer() == null) return;
                        // page is read when the response arrives, so it is the field's value then,
                        // not a copy taken at request time. Example: page 1 with 0 items shows the
                        // empty view and, since 0 < 10, also calls showLoadEnd. Page 3 with 4
                        // items appends them, then calls showLoadComplete and showLoadEnd.
                        if(productListEntity.getContent().size() == 0 && page == 1){
                            viewer.showListEmptyView();
                        }else {
                            viewer.showProductList(productListEntity.getContent(),isLoadMoreData);
                        }
                        if (page > 1) {
                            viewer.showLoadComplete();
                        }
                        if (productListEntity.getContent().size() < LIMIT) {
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
