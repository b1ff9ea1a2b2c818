/*
 * Callback a product detail screen implements to receive the fetched ProductDetailBean from
 * ProductDetailPresenter.
 */
package com.bravirix.beibei.module.product.detail.presenter;

import com.bravirix.beibei.entity.ProductDetailBean;
import com.bravirix.beibei.framework.mvp.Viewer;

public interface ProductDetailViewer extends Viewer {

    void getProductDetailSuccess(ProductDetailBean productDetailBean);

}
