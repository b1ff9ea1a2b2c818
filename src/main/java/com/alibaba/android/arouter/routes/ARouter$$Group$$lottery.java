/*
 * Registers the five activity routes of the "lottery" group in one loadInto call: the lottery
 * index, the full product list, a product detail, a join detail and the results screen. The group
 * comes from the first path segment, so "/lottery/results" lands here although
 * LotteryResultsActivity sits in the message package.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.bravirix.beibei.module.lottery.index.LotteryAllProductActivity;
import com.bravirix.beibei.module.lottery.index.LotteryIndexActivity;
import com.bravirix.beibei.module.lottery.product.LotteryProductDetailActivity;
import com.bravirix.beibei.module.lottery.product.LotteryProductJoinDetailActivity;
import com.bravirix.beibei.module.message.child.LotteryResultsActivity;

import java.util.Map;

/**
 * Route table for the "lottery" group.
 */
public class ARouter$$Group$$lottery implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/lottery/index", RouteMeta.build(RouteType.ACTIVITY, LotteryIndexActivity.class, "/lottery/index", "lottery", null, -1, -2147483648));
    atlas.put("/lottery/all/product", RouteMeta.build(RouteType.ACTIVITY, LotteryAllProductActivity.class, "/lottery/all/product", "lottery", null, -1, -2147483648));
    atlas.put("/lottery/product/detail", RouteMeta.build(RouteType.ACTIVITY, LotteryProductDetailActivity.class, "/lottery/product/detail", "lottery", null, -1, -2147483648));
    // "/lottery/product/join/detail" and "/lottery/product/detail" are distinct whole-string keys.
    // Adding a segment makes a new route, not a child of the shorter one.
    atlas.put("/lottery/product/join/detail", RouteMeta.build(RouteType.ACTIVITY, LotteryProductJoinDetailActivity.class, "/lottery/product/join/detail", "lottery", null, -1, -2147483648));
    atlas.put("/lottery/results", RouteMeta.build(RouteType.ACTIVITY, LotteryResultsActivity.class, "/lottery/results", "lottery", null, -1, -2147483648));
  }
}
