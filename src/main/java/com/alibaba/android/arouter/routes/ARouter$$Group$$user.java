/*
 * Group table for user: loadInto registers /user/bandlephone as an activity route to BandlePhone.
 * Its parameter map lists uid, screen_name, profile_image_url and logintype, each under the same
 * type code, 8.
 */
package com.alibaba.android.arouter.routes;

import cn.com.elrotor.loginutil.activity.BandlePhone;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$user implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The extras BandlePhone$$ARouter$$Autowired reads
    atlas.put("/user/bandlephone", RouteMeta.build(RouteType.ACTIVITY, BandlePhone.class, "/user/bandlephone", "user", new HashMap<String, Integer>() {{put("uid", 8); put("screen_name", 8); put("profile_image_url", 8); put("logintype", 8); }}, -1, Integer.MIN_VALUE));
  }
}
