/*
 * Maps each group name to the IRouteGroup class that holds that group's routes, so the router can
 * load a group's path table only when a path from that group is first needed. Each of the ten keys
 * is the first path segment, such as xhnnews for /xhnnews/detail.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$news implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("comment", ARouter$$Group$$comment.class);
    routes.put("leader", ARouter$$Group$$leader.class);
    routes.put("newspaper", ARouter$$Group$$newspaper.class);
    routes.put("readhistory", ARouter$$Group$$readhistory.class);
    routes.put("shoucang", ARouter$$Group$$shoucang.class);
    routes.put("watch_tv", ARouter$$Group$$watch_tv.class);
    routes.put("xhnnews", ARouter$$Group$$xhnnews.class);
    routes.put("xiangwen", ARouter$$Group$$xiangwen.class);
    routes.put("xiangying", ARouter$$Group$$xiangying.class);
    routes.put("xinguiyang", ARouter$$Group$$xinguiyang.class);
  }
}
