/*
 * Registers NewsListFragmentService in the provider table under the fully qualified interface name
 * it serves, so a lookup by service type reaches the same RouteMeta and path used in the xhnnews
 * group.
 */
package com.alibaba.android.arouter.routes;

import cn.com.elrotor.mobile.xhnnews.newslist.NewsListFragmentService;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;

import java.util.Map;

public class ARouter$$Providers$$news implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("cn.com.elrotor.mobile.common.router.xhnnews.INewsListFragmentService", RouteMeta.build(RouteType.PROVIDER, NewsListFragmentService.class, "/xhnnews/news_list_fragment_service", "xhnnews", null, -1, Integer.MIN_VALUE));
  }
}
