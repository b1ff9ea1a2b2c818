/*
 * Adds the one route of the "system" group, binding "/system/message" to SystemMessageActivity.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.bravirix.beibei.module.message.child.SystemMessageActivity;

import java.util.Map;

public class ARouter$$Group$$system implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The map key and the path inside RouteMeta are the same string, so a lookup by path finds
    // metadata for that same path.
    atlas.put("/system/message", RouteMeta.build(RouteType.ACTIVITY, SystemMessageActivity.class, "/system/message", "system", null, -1, -2147483648));
  }
}
