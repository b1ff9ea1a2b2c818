/*
 * When the "order" group loads, three activity routes go into the router's map: "/order/list" to
 * OrderActivity, plus the detail and result screens. The last segment of the list path differs
 * from its class name, so callers must use "/order/list" exactly.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.bravirix.beibei.module.product.order.OrderActivity;
import com.bravirix.beibei.module.product.order.OrderDetailActivity;
import com.bravirix.beibei.module.product.order.OrderResultActivity;

import java.util.Map;

/**
 * Route table for the "order" group.
 */
public class ARouter$$Group$$order implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/order/list", RouteMeta.build(RouteType.ACTIVITY, OrderActivity.class, "/order/list", "order", null, -1, -2147483648));
    atlas.put("/order/detail", RouteMeta.build(RouteType.ACTIVITY, OrderDetailActivity.class, "/order/detail", "order", null, -1, -2147483648));
    atlas.put("/order/result", RouteMeta.build(RouteType.ACTIVITY, OrderResultActivity.class, "/order/result", "order", null, -1, -2147483648));
  }
}
