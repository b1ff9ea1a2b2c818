/*
 * Registers one activity route for the "participate" group. "/participate/success" opens
 * ParticipateSuccessActivity from the lottery success package, and the key and the path argument
 * are the same string.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.bravirix.beibei.module.lottery.success.ParticipateSuccessActivity;

import java.util.Map;

/**
 * Route table for the "participate" group.
 */
public class ARouter$$Group$$participate implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/participate/success", RouteMeta.build(RouteType.ACTIVITY, ParticipateSuccessActivity.class, "/participate/success", "participate", null, -1, -2147483648));
  }
}
