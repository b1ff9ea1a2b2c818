package com.bravirix.beibei.module.product.order.presenter;

import com.bravirix.beibei.framework.mvp.Viewer;

/**
 * @description: OrderResultViewer
 */
public interface OrderResultViewer extends Viewer {
}
