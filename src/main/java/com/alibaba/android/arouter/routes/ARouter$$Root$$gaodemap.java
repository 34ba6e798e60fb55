/*
 * Root table for the gaodemap module: maps the group name gaodemap to ARouter$$Group$$gaodemap,
 * which ARouter loads on first use of that group.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * Route groups of the gaodemap module.
 */
public class ARouter$$Root$$gaodemap implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("gaodemap", ARouter$$Group$$gaodemap.class);
  }
}
