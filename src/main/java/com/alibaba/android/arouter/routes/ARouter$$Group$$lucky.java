/*
 * Adds the single activity route of the "lucky" group, "/lucky/bask/single", which targets
 * LuckyBaskInSingleActivity from the lottery bask package; the whole three-segment string is the
 * lookup key.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.bravirix.beibei.module.lottery.bask.LuckyBaskInSingleActivity;

import java.util.Map;

/**
 * Route table for the "lucky" group.
 */
public class ARouter$$Group$$lucky implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/lucky/bask/single", RouteMeta.build(RouteType.ACTIVITY, LuckyBaskInSingleActivity.class, "/lucky/bask/single", "lucky", null, -1, -2147483648));
  }
}
