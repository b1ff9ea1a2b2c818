package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.bravirix.beibei.module.about.AboutActivity;

import java.util.Map;

/**
 * Route table for the "settings" group; every path here must begin with "/settings" so the root
 * can find it.
 */
public class ARouter$$Group$$settings implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key and the path argument must stay identical, and the group argument must match the
    // root entry.
    atlas.put("/settings/about", RouteMeta.build(RouteType.ACTIVITY, AboutActivity.class, "/settings/about", "settings", null, -1, -2147483648));
  }
}
