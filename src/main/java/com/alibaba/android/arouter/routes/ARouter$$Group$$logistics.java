/*
 * When the "logistics" group loads, two activity routes go into the router's map: the information
 * list and its detail screen. Both target classes live in the message package, but the group
 * follows the path, not the package.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.bravirix.beibei.module.message.child.LogisticsInformationActivity;
import com.bravirix.beibei.module.message.child.LogisticsInformationDetailActivity;

import java.util.Map;

/**
 * Route table for the "logistics" group.
 */
public class ARouter$$Group$$logistics implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/logistics/information", RouteMeta.build(RouteType.ACTIVITY, LogisticsInformationActivity.class, "/logistics/information", "logistics", null, -1, -2147483648));
    atlas.put("/logistics/information/detail", RouteMeta.build(RouteType.ACTIVITY, LogisticsInformationDetailActivity.class, "/logistics/information/detail", "logistics", null, -1, -2147483648));
  }
}
