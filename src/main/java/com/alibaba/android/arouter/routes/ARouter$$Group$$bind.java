/*
 * Registers the single activity route of the "bind" group: "/bind/bank/card" maps to
 * BindBankCardActivity, with the key string equal to the path passed to RouteMeta.build.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.bravirix.beibei.module.mine.child.wealth.BindBankCardActivity;

import java.util.Map;

/**
 * Route table for the "bind" group.
 */
public class ARouter$$Group$$bind implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/bind/bank/card", RouteMeta.build(RouteType.ACTIVITY, BindBankCardActivity.class, "/bind/bank/card", "bind", null, -1, -2147483648));
  }
}
