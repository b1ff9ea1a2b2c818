/*
 * Contributes one route to the router's map when the "being" group loads: "/being/fought" leads to
 * BeingFoughtActivity, which sits in the lottery announce package.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.bravirix.beibei.module.lottery.announce.BeingFoughtActivity;

import java.util.Map;

/**
 * Route table for the "being" group.
 */
public class ARouter$$Group$$being implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/being/fought", RouteMeta.build(RouteType.ACTIVITY, BeingFoughtActivity.class, "/being/fought", "being", null, -1, -2147483648));
  }
}
