/*
 * Registers the three routes of the gaodemap group in the router's path table. Each path maps to a
 * RouteMeta that names the target class and whether it is an activity to launch or a provider
 * service to instantiate.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.evnedor.wxhn.gaodemap.GaodeMapPoiSearch;
import com.evnedor.wxhn.gaodemap.lifeservice.PoiDetailActivity;
import com.evnedor.wxhn.gaodemap.lifeservice.PoiListActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$gaodemap implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/gaodemap/gaode_poi_detail", RouteMeta.build(RouteType.ACTIVITY, PoiDetailActivity.class, "/gaodemap/gaode_poi_detail", "gaodemap", null, -1, Integer.MIN_VALUE));
    // Only this route declares an injectable extra: searchKeyword, recorded with type code 8 for
    // the router's argument binding.
    atlas.put("/gaodemap/gaode_poi_list", RouteMeta.build(RouteType.ACTIVITY, PoiListActivity.class, "/gaodemap/gaode_poi_list", "gaodemap", new HashMap<String, Integer>() {{put("searchKeyword", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/gaodemap/gaodemapsearch", RouteMeta.build(RouteType.PROVIDER, GaodeMapPoiSearch.class, "/gaodemap/gaodemapsearch", "gaodemap", null, -1, Integer.MIN_VALUE));
  }
}
