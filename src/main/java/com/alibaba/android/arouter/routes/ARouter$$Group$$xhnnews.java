/*
 * Fills the router's path table for the xhnnews group, with one entry per screen or service
 * reached by path. Every RouteMeta carries the target class, the path, the group name, an optional
 * map of injectable extras, and the fixed pair -1 and Integer.MIN_VALUE for priority and extra.
 * Entries are put into the caller's map, so a later put with the same key would replace an earlier
 * one.
 */
package com.alibaba.android.arouter.routes;

import cn.com.elrotor.mobile.xhnnews.column.ColumnActivity;
import cn.com.elrotor.mobile.xhnnews.column.SecondaryColumnActivity;
import cn.com.elrotor.mobile.xhnnews.column.subcolumn.SubColumnTabActivity;
import cn.com.elrotor.mobile.xhnnews.detail.NewsDetailActivity;
import cn.com.elrotor.mobile.xhnnews.dingyue.DingyueActivity;
import cn.com.elrotor.mobile.xhnnews.gallery.GalleryActivity;
import cn.com.elrotor.mobile.xhnnews.newslist.NewsListFragmentService;
import cn.com.elrotor.mobile.xhnnews.push.PushListActivity;
import cn.com.elrotor.mobile.xhnnews.service.ServiceActivity;
import cn.com.elrotor.mobile.xhnnews.web.ReaderActivity;
import cn.com.elrotor.mobile.xhnnews.web.WebPageActivity;
import cn.com.elrotor.mobile.xhnnews.xiangwen.WriteActivity;
import cn.com.elrotor.mobile.xhnnews.xiangying.ui.XiangYingShowActivity;
import cn.com.elrotor.mobile.xhnnews.xiangying.ui.XiangyingColumnActivity;
import cn.com.elrotor.mobile.xhnnews.xiangzheng.XiangzhengColumnActivity;
import cn.com.elrotor.mobile.xhnnews.zhuanti.ZhuantiActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$xhnnews implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Paths in this group spell the column segment as cloumn, and callers must use that exact
    // spelling because map lookups match the key verbatim.
    atlas.put("/xhnnews/cloumn/first", RouteMeta.build(RouteType.ACTIVITY, ColumnActivity.class, "/xhnnews/cloumn/first", "xhnnews", null, -1, Integer.MIN_VALUE));
    atlas.put("/xhnnews/cloumn/secondarycolumn", RouteMeta.build(RouteType.ACTIVITY, SecondaryColumnActivity.class, "/xhnnews/cloumn/secondarycolumn", "xhnnews", null, -1, Integer.MIN_VALUE));
    // Declares four extras the router can inject into SubColumnTabActivity: classid, title and
    // indicatorWidth share type code 8, while distributeEvenly uses code 0, so they are bound as
    // different kinds of value.
    atlas.put("/xhnnews/cloumn/subColumnTab", RouteMeta.build(RouteType.ACTIVITY, SubColumnTabActivity.class, "/xhnnews/cloumn/subcolumntab", "xhnnews", new HashMap<String, Integer>() {{put("classid", 8); put("distributeEvenly", 0); put("title", 8); put("indicatorWidth", 8); }}, -1, Integer.MIN_VALUE));
    // Entries without a parameter map pass null, so the router has no extras to inject for that
    // target.
    atlas.put("/xhnnews/detail", RouteMeta.build(RouteType.ACTIVITY, NewsDetailActivity.class, "/xhnnews/detail", "xhnnews", null, -1, Integer.MIN_VALUE));
    // scrollToClassId is the only extra the subscription panel declares, with type code 8.
    atlas.put("/xhnnews/dingyue/panel", RouteMeta.build(RouteType.ACTIVITY, DingyueActivity.class, "/xhnnews/dingyue/panel", "xhnnews", new HashMap<String, Integer>() {{put("scrollToClassId", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/xhnnews/gallery", RouteMeta.build(RouteType.ACTIVITY, GalleryActivity.class, "/xhnnews/gallery", "xhnnews", null, -1, Integer.MIN_VALUE));
    // This is the only PROVIDER entry in this group. The same NewsListFragmentService class is
    // also registered by interface name in the providers table, so it can be found by path here or
    // by service type there.
    atlas.put("/xhnnews/news_list_fragment_service", RouteMeta.build(RouteType.PROVIDER, NewsListFragmentService.class, "/xhnnews/news_list_fragment_service", "xhnnews", null, -1, Integer.MIN_VALUE));
    atlas.put("/xhnnews/pushlist", RouteMeta.build(RouteType.ACTIVITY, PushListActivity.class, "/xhnnews/pushlist", "xhnnews", null, -1, Integer.MIN_VALUE));
    atlas.put("/xhnnews/reader", RouteMeta.build(RouteType.ACTIVITY, ReaderActivity.class, "/xhnnews/reader", "xhnnews", null, -1, Integer.MIN_VALUE));
    atlas.put("/xhnnews/serviceActivity", RouteMeta.build(RouteType.ACTIVITY, ServiceActivity.class, "/xhnnews/serviceactivity", "xhnnews", null, -1, Integer.MIN_VALUE));
    // WebPageActivity declares the most extras, five in all: isShowTitle with type code 0, and
    // dbID, title, url and content with code 8.
    atlas.put("/xhnnews/web", RouteMeta.build(RouteType.ACTIVITY, WebPageActivity.class, "/xhnnews/web", "xhnnews", new HashMap<String, Integer>() {{put("dbID", 8); put("isShowTitle", 0); put("title", 8); put("url", 8); put("content", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/xhnnews/write", RouteMeta.build(RouteType.ACTIVITY, WriteActivity.class, "/xhnnews/write", "xhnnews", null, -1, Integer.MIN_VALUE));
    atlas.put("/xhnnews/xiangying/cloumn", RouteMeta.build(RouteType.ACTIVITY, XiangyingColumnActivity.class, "/xhnnews/xiangying/cloumn", "xhnnews", null, -1, Integer.MIN_VALUE));
    atlas.put("/xhnnews/xiangying/show", RouteMeta.build(RouteType.ACTIVITY, XiangYingShowActivity.class, "/xhnnews/xiangying/show", "xhnnews", null, -1, Integer.MIN_VALUE));
    atlas.put("/xhnnews/xiangzheng/cloumn", RouteMeta.build(RouteType.ACTIVITY, XiangzhengColumnActivity.class, "/xhnnews/xiangzheng/cloumn", "xhnnews", null, -1, Integer.MIN_VALUE));
    atlas.put("/xhnnews/zhuanti", RouteMeta.build(RouteType.ACTIVITY, ZhuantiActivity.class, "/xhnnews/zhuanti", "xhnnews", null, -1, Integer.MIN_VALUE));
  }
}
