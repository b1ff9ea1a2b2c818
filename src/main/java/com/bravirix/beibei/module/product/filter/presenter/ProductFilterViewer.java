/*
 * Callback for ProductFilterPresenter to deliver brand data as a single string.
 */
package com.bravirix.beibei.module.product.filter.presenter;

import com.bravirix.beibei.framework.mvp.Viewer;

public interface ProductFilterViewer extends Viewer {
    void showProductBrand(String brands);
}
