/*
 * Fetches one product's details for a ProductDetailViewer. getProductDetail shows a loading dialog
 * and runs the network call on an IO thread. The result is delivered on the main thread to the
 * viewer's getProductDetailSuccess. The subscription is kept in the rxManager inherited from
 * BaseViewPresenter.
 */
package com.bravirix.beibei.module.product.detail.presenter;

import com.bravirix.beibei.entity.ProductDetailBean;
import com.bravirix.beibei.framework.mvp.BaseViewPresenter;
import com.bravirix.beibei.services.Network;
import com.bravirix.beibei.widget.loading.LoadingDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class ProductDetailPresenter extends BaseViewPresenter<ProductDetailViewer> {
    public ProductDetailPresenter(ProductDetailViewer viewer) {
        super(viewer);
    }

    @Override
    public void willDestroy() {

    }

    public void getProductDetail(String productId) {
        LoadingDialog.showLoading(getActivity());
        rxManager.add(Network.getApi()
                .getProductDetail(productId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ProductDetailBean>() {
                    @Override
                    public void accept(ProductDetailBean productDetailBean) throws
                            Exception {
                        // The viewer check comes first, so a result that arrives after the view is
                        // released neither dismisses the dialog nor reaches the view.
                        if (getViewer() != null) {
                            LoadingDialog.dismissLoading();
                            getViewer().getProductDetailSuccess(productDetailBean);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On any failure the dialog closes but the viewer is not told, so the
                        // screen keeps whatever it showed before.
                        LoadingDialog.dismissLoading();
                    }
                })
        );
    }
}
