/*
 * Presenter for product filtering; loadProductBrand passes the viewer an empty brand string, and
 * willDestroy does nothing.
 */
package com.bravirix.beibei.module.product.filter.presenter;

import com.bravirix.beibei.framework.mvp.BaseViewPresenter;

public class ProductFilterPresenter extends BaseViewPresenter<ProductFilterViewer> {

    public ProductFilterPresenter(ProductFilterViewer viewer) {
        super(viewer);
    }

    public void loadProductBrand() {
        viewer.showProductBrand("");
    }

    @Override
    public void willDestroy() {

    }
}
