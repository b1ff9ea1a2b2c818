/*
 * Registers one activity route with the router. When the "account" group loads, loadInto adds
 * "/account/balance" to the shared route map, and that entry points at AccountBalanceActivity.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.bravirix.beibei.module.mine.child.wealth.AccountBalanceActivity;

import java.util.Map;

/**
 * Route table for the "account" group.
 */
public class ARouter$$Group$$account implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/account/balance", RouteMeta.build(RouteType.ACTIVITY, AccountBalanceActivity.class, "/account/balance", "account", null, -1, -2147483648));
  }
}
