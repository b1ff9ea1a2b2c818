/*
 * When the router loads the "draw" group, adds "/draw/record" to its map, pointing at
 * DrawRecordActivity; the map key and the path built into the RouteMeta are the same string.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.bravirix.beibei.module.mine.child.draw.DrawRecordActivity;

import java.util.Map;

/**
 * Route table for the "draw" group.
 */
public class ARouter$$Group$$draw implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/draw/record", RouteMeta.build(RouteType.ACTIVITY, DrawRecordActivity.class, "/draw/record", "draw", null, -1, -2147483648));
  }
}
