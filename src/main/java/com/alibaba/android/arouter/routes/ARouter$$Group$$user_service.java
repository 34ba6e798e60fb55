/*
 * Group table for user_service: loadInto registers /user_service/login_util as a provider route.
 * Navigating to that path yields a LoginServiceImpl instance instead of opening a screen.
 */
package com.alibaba.android.arouter.routes;

import cn.com.elrotor.loginutil.LoginServiceImpl;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$user_service implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/user_service/login_util", RouteMeta.build(RouteType.PROVIDER, LoginServiceImpl.class, "/user_service/login_util", "user_service", null, -1, Integer.MIN_VALUE));
  }
}
