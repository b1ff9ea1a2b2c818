/*
 * Registers the two activity routes of the "select" group. "/select/pay/type" opens
 * SelectPayTpeActivity from the product order package and "/select/bank" opens SelectBankActivity
 * from the wealth package; the group is set by the path.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.bravirix.beibei.module.mine.child.wealth.SelectBankActivity;
import com.bravirix.beibei.module.product.order.SelectPayTpeActivity;

import java.util.Map;

/**
 * Route table for the "select" group.
 */
public class ARouter$$Group$$select implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/select/pay/type", RouteMeta.build(RouteType.ACTIVITY, SelectPayTpeActivity.class, "/select/pay/type", "select", null, -1, -2147483648));
    atlas.put("/select/bank", RouteMeta.build(RouteType.ACTIVITY, SelectBankActivity.class, "/select/bank", "select", null, -1, -2147483648));
  }
}
