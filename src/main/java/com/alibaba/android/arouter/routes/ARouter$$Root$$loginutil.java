/*
 * Root table for the login util module: maps two groups, user and user_service, to their group
 * classes, so paths under either prefix resolve through those tables.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * Route groups of the login util module.
 */
public class ARouter$$Root$$loginutil implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("user", ARouter$$Group$$user.class);
    routes.put("user_service", ARouter$$Group$$user_service.class);
  }
}
