/*
 * Adds the only route of the "balance" group to the router's map. "/balance/record" opens
 * BalanceRecordActivity, and the map key repeats the path argument, as in every group table here.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.bravirix.beibei.module.mine.child.wealth.BalanceRecordActivity;

import java.util.Map;

/**
 * Route table for the "balance" group.
 */
public class ARouter$$Group$$balance implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/balance/record", RouteMeta.build(RouteType.ACTIVITY, BalanceRecordActivity.class, "/balance/record", "balance", null, -1, -2147483648));
  }
}
