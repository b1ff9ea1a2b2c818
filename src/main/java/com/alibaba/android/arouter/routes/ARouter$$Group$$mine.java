/*
 * Fills the router's map with the six activity routes of the "mine" group: profile, code,
 * settings, contact, and a share list with its detail screen. Grouping follows the path prefix
 * only, so ContactActivity from the product package and MineCodeActivity from the draw package
 * still belong here.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.bravirix.beibei.module.mine.child.draw.MineCodeActivity;
import com.bravirix.beibei.module.mine.child.profile.MineProfileActivity;
import com.bravirix.beibei.module.mine.child.settings.SettingsActivity;
import com.bravirix.beibei.module.mine.child.single.MineBaskInSingleActivity;
import com.bravirix.beibei.module.mine.child.single.detail.MineBaskInSingleDetailActivity;
import com.bravirix.beibei.module.product.contact.ContactActivity;

import java.util.Map;

/**
 * Route table for the "mine" group.
 */
public class ARouter$$Group$$mine implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/mine/profile", RouteMeta.build(RouteType.ACTIVITY, MineProfileActivity.class, "/mine/profile", "mine", null, -1, -2147483648));
    atlas.put("/mine/code", RouteMeta.build(RouteType.ACTIVITY, MineCodeActivity.class, "/mine/code", "mine", null, -1, -2147483648));
    atlas.put("/mine/settings", RouteMeta.build(RouteType.ACTIVITY, SettingsActivity.class, "/mine/settings", "mine", null, -1, -2147483648));
    // The order of these puts does not matter, since each entry has its own key; a later put with
    // an equal key would replace the earlier entry.
    atlas.put("/mine/contact", RouteMeta.build(RouteType.ACTIVITY, ContactActivity.class, "/mine/contact", "mine", null, -1, -2147483648));
    atlas.put("/mine/bask/in/single", RouteMeta.build(RouteType.ACTIVITY, MineBaskInSingleActivity.class, "/mine/bask/in/single", "mine", null, -1, -2147483648));
    atlas.put("/mine/bask/in/single/detail", RouteMeta.build(RouteType.ACTIVITY, MineBaskInSingleDetailActivity.class, "/mine/bask/in/single/detail", "mine", null, -1, -2147483648));
  }
}
