/*
 * Fills the router's map for the "bask" group with a single activity route,
 * "/bask/single/release", whose target is BaskSingleReleaseActivity; the group name repeats the
 * path's first segment.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.bravirix.beibei.module.mine.child.single.release.BaskSingleReleaseActivity;

import java.util.Map;

/**
 * Route table for the "bask" group.
 */
public class ARouter$$Group$$bask implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/bask/single/release", RouteMeta.build(RouteType.ACTIVITY, BaskSingleReleaseActivity.class, "/bask/single/release", "bask", null, -1, -2147483648));
  }
}
