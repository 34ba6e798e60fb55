/*
 * Group table for zhengwu: loadInto registers /zhengwu/wenzhengfragment as a provider route backed
 * by WenZhengFragmentServiceImpl. Callers get the provider through ARouter and then ask it for a
 * fragment.
 */
package com.alibaba.android.arouter.routes;

import cn.com.elrotor.mobile.zhengwu.WenZhengFragmentServiceImpl;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$zhengwu implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/zhengwu/wenzhengfragment", RouteMeta.build(RouteType.PROVIDER, WenZhengFragmentServiceImpl.class, "/zhengwu/wenzhengfragment", "zhengwu", null, -1, Integer.MIN_VALUE));
  }
}
