/*
 * Adds the two activity routes of the "point" group. "/point/buy/list" opens PointBuyListActivity
 * from the product list package and "/point/record" opens PointRecordActivity; both are loaded
 * together the first time either path is navigated to.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.bravirix.beibei.module.mine.child.point.PointRecordActivity;
import com.bravirix.beibei.module.product.list.PointBuyListActivity;

import java.util.Map;

/**
 * Route table for the "point" group.
 */
public class ARouter$$Group$$point implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/point/buy/list", RouteMeta.build(RouteType.ACTIVITY, PointBuyListActivity.class, "/point/buy/list", "point", null, -1, -2147483648));
    atlas.put("/point/record", RouteMeta.build(RouteType.ACTIVITY, PointRecordActivity.class, "/point/record", "point", null, -1, -2147483648));
  }
}
