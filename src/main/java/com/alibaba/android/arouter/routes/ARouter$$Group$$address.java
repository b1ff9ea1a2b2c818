/*
 * When the router loads the "address" group, loadInto puts one entry into its route map: the path
 * "/address/list", which opens AddressListActivity as an activity route.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.bravirix.beibei.module.mine.child.address.AddressListActivity;

import java.util.Map;

/**
 * Route table for the "address" group.
 */
public class ARouter$$Group$$address implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/address/list", RouteMeta.build(RouteType.ACTIVITY, AddressListActivity.class, "/address/list", "address", null, -1, -2147483648));
  }
}
