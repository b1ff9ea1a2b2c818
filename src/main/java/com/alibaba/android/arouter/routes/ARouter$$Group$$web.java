/*
 * Registers "/web/view" in the "web" group as an activity route to WebActivity, declaring the
 * parameters it takes.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.bravirix.beibei.module.web.WebActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$web implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Unlike the other groups' routes, this one passes a map giving a type code for "title" and
    // "url", built as an anonymous HashMap subclass with an instance initializer.
    atlas.put("/web/view", RouteMeta.build(RouteType.ACTIVITY, WebActivity.class, "/web/view", "web", new HashMap<String, Integer>(){{put("title", 8); put("url", 8); }}, -1, -2147483648));
  }
}
