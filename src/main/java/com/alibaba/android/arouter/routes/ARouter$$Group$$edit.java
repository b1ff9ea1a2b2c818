/*
 * Registers one route for the "edit" group: "/edit/address" opens EditAddressActivity, which stays
 * in the "edit" group even though its class sits in the same package as the address list screen.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.bravirix.beibei.module.mine.child.address.EditAddressActivity;

import java.util.Map;

/**
 * Route table for the "edit" group.
 */
public class ARouter$$Group$$edit implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/edit/address", RouteMeta.build(RouteType.ACTIVITY, EditAddressActivity.class, "/edit/address", "edit", null, -1, -2147483648));
  }
}
