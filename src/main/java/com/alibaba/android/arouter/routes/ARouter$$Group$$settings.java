/*
 * Registers the single route of the "settings" group, mapping the path "/settings/about" to
 * AboutActivity as an activity destination.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.bravirix.beibei.module.about.AboutActivity;

import java.util.Map;

/**
 * Route table for the "settings" group.
 */
public class ARouter$$Group$$settings implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The group argument "settings" matches the first path segment and the key this class is
    // listed under in the root table.
    atlas.put("/settings/about", RouteMeta.build(RouteType.ACTIVITY, AboutActivity.class, "/settings/about", "settings", null, -1, -2147483648));
  }
}
