/*
 * Fills the router's map with the four activity routes of the "product" group: list, search,
 * filter and detail. They are loaded as a set the first time any "/product/..." path is navigated
 * to, and the search route's class is SearchActivity.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.bravirix.beibei.module.product.detail.ProductDetailActivity;
import com.bravirix.beibei.module.product.filter.ProductFilterActivity;
import com.bravirix.beibei.module.product.list.ProductListActivity;
import com.bravirix.beibei.module.product.search.SearchActivity;

import java.util.Map;

/**
 * Route table for the "product" group.
 */
public class ARouter$$Group$$product implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/product/list", RouteMeta.build(RouteType.ACTIVITY, ProductListActivity.class, "/product/list", "product", null, -1, -2147483648));
    atlas.put("/product/search", RouteMeta.build(RouteType.ACTIVITY, SearchActivity.class, "/product/search", "product", null, -1, -2147483648));
    atlas.put("/product/filter", RouteMeta.build(RouteType.ACTIVITY, ProductFilterActivity.class, "/product/filter", "product", null, -1, -2147483648));
    // Each key equals the path argument beside it; a mismatch would leave the RouteMeta's path
    // differing from the key it is looked up by.
    atlas.put("/product/detail", RouteMeta.build(RouteType.ACTIVITY, ProductDetailActivity.class, "/product/detail", "product", null, -1, -2147483648));
  }
}
