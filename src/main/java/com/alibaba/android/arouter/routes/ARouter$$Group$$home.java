/*
 * Adds "/home/page" to the router's map as the only route of the "home" group, pointing at
 * HomePageActivity and passing null where RouteMeta.build takes its parameter-type map.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.bravirix.beibei.module.home.HomePageActivity;

import java.util.Map;

/**
 * Route table for the "home" group.
 */
public class ARouter$$Group$$home implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/home/page", RouteMeta.build(RouteType.ACTIVITY, HomePageActivity.class, "/home/page", "home", null, -1, -2147483648));
  }
}
