/*
 * Puts one activity route into the router's map for the "confirm" group: navigating to
 * "/confirm/order" opens ConfirmOrderActivity from the product order package.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.bravirix.beibei.module.product.order.ConfirmOrderActivity;

import java.util.Map;

/**
 * Route table for the "confirm" group.
 */
public class ARouter$$Group$$confirm implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/confirm/order", RouteMeta.build(RouteType.ACTIVITY, ConfirmOrderActivity.class, "/confirm/order", "confirm", null, -1, -2147483648));
  }
}
