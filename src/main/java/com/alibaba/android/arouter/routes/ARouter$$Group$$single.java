/*
 * Fills the route map for the "single" group with two activity destinations, a push screen and its
 * detail screen, each keyed by its full path.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.bravirix.beibei.module.message.child.SinglePushActivity;
import com.bravirix.beibei.module.message.child.SinglePushDetailActivity;

import java.util.Map;

public class ARouter$$Group$$single implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // No parameter types are declared here (null), so no typed extras are recorded for either
    // screen.
    atlas.put("/single/push", RouteMeta.build(RouteType.ACTIVITY, SinglePushActivity.class, "/single/push", "single", null, -1, -2147483648));
    // Path keys stay distinct because a repeated key passed to put would replace the earlier
    // RouteMeta.
    atlas.put("/single/push/detail", RouteMeta.build(RouteType.ACTIVITY, SinglePushDetailActivity.class, "/single/push/detail", "single", null, -1, -2147483648));
  }
}
