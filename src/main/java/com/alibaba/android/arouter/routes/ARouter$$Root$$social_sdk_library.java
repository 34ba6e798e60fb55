/*
 * Root table for the social sdk library module: maps the social_sdk_library group to its group
 * class, which is consulted the first time a path in that group is resolved.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * Route groups of the social sdk library module.
 */
public class ARouter$$Root$$social_sdk_library implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("social_sdk_library", ARouter$$Group$$social_sdk_library.class);
  }
}
