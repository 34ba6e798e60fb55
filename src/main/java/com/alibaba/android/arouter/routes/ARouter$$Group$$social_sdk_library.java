/*
 * Registers one provider route. Its RouteType is PROVIDER, so UmengService is instantiated as a
 * service object rather than launched as a screen.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.voc.xhn.social_sdk_library.UmengService;

import java.util.Map;

public class ARouter$$Group$$social_sdk_library implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/social_sdk_library/custom_share_service", RouteMeta.build(RouteType.PROVIDER, UmengService.class, "/social_sdk_library/custom_share_service", "social_sdk_library", null, -1, Integer.MIN_VALUE));
  }
}
