/*
 * Group table for newspaper: the first time ARouter resolves a path in this group it calls
 * loadInto. That call registers /newspaper/activity as an activity route to NewsPaperActivity,
 * with no declared extras.
 */
package com.alibaba.android.arouter.routes;

import cn.com.elrotor.mobile.xhnnews.newspaper.NewsPaperActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$newspaper implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/newspaper/activity", RouteMeta.build(RouteType.ACTIVITY, NewsPaperActivity.class, "/newspaper/activity", "newspaper", null, -1, Integer.MIN_VALUE));
  }
}
