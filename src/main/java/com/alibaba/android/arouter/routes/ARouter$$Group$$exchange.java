/*
 * Fills the router's map with the three activity routes of the "exchange" group: the exchange
 * center, the exchange order list and an order detail screen. Because the router loads a whole
 * group at once, all three are added together the first time any of these paths is needed.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.bravirix.beibei.module.product.exchange.ExchangeCenterActivity;
import com.bravirix.beibei.module.product.exchange.ExchangeOrderActivity;
import com.bravirix.beibei.module.product.exchange.detail.ExchangeOrderDetailActivity;

import java.util.Map;

/**
 * Route table for the "exchange" group.
 */
public class ARouter$$Group$$exchange implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/exchange/center", RouteMeta.build(RouteType.ACTIVITY, ExchangeCenterActivity.class, "/exchange/center", "exchange", null, -1, -2147483648));
    atlas.put("/exchange/order", RouteMeta.build(RouteType.ACTIVITY, ExchangeOrderActivity.class, "/exchange/order", "exchange", null, -1, -2147483648));
    // "/exchange/order/detail" is a separate map key from "/exchange/order". Keys match only as
    // whole strings, so neither route shadows the other.
    atlas.put("/exchange/order/detail", RouteMeta.build(RouteType.ACTIVITY, ExchangeOrderDetailActivity.class, "/exchange/order/detail", "exchange", null, -1, -2147483648));
  }
}
