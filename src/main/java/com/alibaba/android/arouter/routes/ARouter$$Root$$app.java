/*
 * Supplies the top-level table that maps each group name to the class whose loadInto fills that
 * group's path-to-RouteMeta entries. A path such as "/web/view" is resolved in two steps: its
 * first segment "web" selects the group class here, and that group's table then matches the full
 * path.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$app implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    // Keys are listed alphabetically, and each key must equal the group string used in that
    // group's RouteMeta entries. For example, "settings" maps to the class whose route names the
    // group "settings".
    routes.put("account", ARouter$$Group$$account.class);
    routes.put("address", ARouter$$Group$$address.class);
    routes.put("balance", ARouter$$Group$$balance.class);
    routes.put("bask", ARouter$$Group$$bask.class);
    routes.put("being", ARouter$$Group$$being.class);
    routes.put("bind", ARouter$$Group$$bind.class);
    routes.put("confirm", ARouter$$Group$$confirm.class);
    routes.put("draw", ARouter$$Group$$draw.class);
    routes.put("edit", ARouter$$Group$$edit.class);
    routes.put("exchange", ARouter$$Group$$exchange.class);
    routes.put("home", ARouter$$Group$$home.class);
    routes.put("login", ARouter$$Group$$login.class);
    routes.put("logistics", ARouter$$Group$$logistics.class);
    routes.put("lottery", ARouter$$Group$$lottery.class);
    routes.put("lucky", ARouter$$Group$$lucky.class);
    routes.put("mine", ARouter$$Group$$mine.class);
    routes.put("order", ARouter$$Group$$order.class);
    routes.put("participate", ARouter$$Group$$participate.class);
    routes.put("point", ARouter$$Group$$point.class);
    routes.put("product", ARouter$$Group$$product.class);
    routes.put("select", ARouter$$Group$$select.class);
    routes.put("settings", ARouter$$Group$$settings.class);
    routes.put("single", ARouter$$Group$$single.class);
    routes.put("system", ARouter$$Group$$system.class);
    routes.put("web", ARouter$$Group$$web.class);
  }
}
