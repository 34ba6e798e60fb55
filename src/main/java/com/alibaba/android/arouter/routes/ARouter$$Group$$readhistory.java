/*
 * Adds the single readhistory route, so the router resolves /readhistory/act to
 * ReadHistoryActivity with no parameter map and with -1 and Integer.MIN_VALUE as priority and
 * extra.
 */
package com.alibaba.android.arouter.routes;

import cn.com.elrotor.mobile.xhnnews.readhistory.ReadHistoryActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$readhistory implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/readhistory/act", RouteMeta.build(RouteType.ACTIVITY, ReadHistoryActivity.class, "/readhistory/act", "readhistory", null, -1, Integer.MIN_VALUE));
  }
}
