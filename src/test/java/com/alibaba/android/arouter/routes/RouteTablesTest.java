/*
 * Loads every generated ARouter root, expands each group into its routes, and checks that each
 * path resolves to its class. It checks that each route's group name matches its key, that
 * providers can be created, and that activity targets are declared in the manifest. A second test
 * checks that a deep-link URI's query parameters reach the login binding screen's fields.
 */
package com.alibaba.android.arouter.routes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.net.Uri;

import cn.com.elrotor.loginutil.activity.BandlePhone;
import cn.com.elrotor.mobile.common.router.xhnnews.INewsListFragmentService;
import cn.com.elrotor.mobile.xhnnews.newslist.NewsListFragmentService;
import cn.com.elrotor.mobile.xhnnews.newslist.NewsListRoutes;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RouteTablesTest {

    @Test
    public void everyPathResolvesToItsClassAndScreensAreDeclared() throws Exception {
        Application app = NewsListRoutes.start();
        Map<String, Class<? extends IRouteGroup>> groups = new HashMap<>();
        // The four module roots together fill one map from group name to group class.
        for (IRouteRoot root : new IRouteRoot[]{new ARouter$$Root$$news(), new ARouter$$Root$$loginutil(),
                new ARouter$$Root$$gaodemap(), new ARouter$$Root$$social_sdk_library()}) {
            root.loadInto(groups);
        }
        Map<String, RouteMeta> routes = new HashMap<>();
        for (Map.Entry<String, Class<? extends IRouteGroup>> group : groups.entrySet()) {
            Map<String, RouteMeta> atlas = new HashMap<>();
            // Each group class is created by reflection and fills its own path-to-meta map.
            group.getValue().newInstance().loadInto(atlas);
            // The route's path is the failure message, so a mismatched group names the offending
            // path.
            atlas.values().forEach(meta -> assertEquals(meta.getPath(), group.getKey(), meta.getGroup()));
            routes.putAll(atlas);
        }
        // Routes are keyed by path, so a path defined twice would count once here.
        assertEquals(24, routes.size());
        for (Map.Entry<String, RouteMeta> route : routes.entrySet()) {
            Postcard card = ARouter.getInstance().build(route.getKey());
            // completion fills in the card's destination and type from the loaded warehouse.
            LogisticsCenter.completion(card);
            Class<?> target = route.getValue().getDestination();
            assertEquals(route.getKey(), target, card.getDestination());
            if (card.getType() == RouteType.PROVIDER) {
                // Providers must be created by navigation() as an instance of their declared
                // class.
                assertTrue(route.getKey(), target.isInstance(ARouter.getInstance().build(route.getKey()).navigation()));
            } else {
                // getActivityInfo throws NameNotFoundException when the target activity is missing
                // from the manifest, failing the test.
                app.getPackageManager().getActivityInfo(new ComponentName(app, target), 0);
            }
        }
        // Looks the service up by interface rather than by path.
        assertTrue(ARouter.getInstance().navigation(INewsListFragmentService.class) instanceof NewsListFragmentService);
    }

    @Test
    public void bandlePhoneGetsItsFourExtrasFromItsRoute() {
        Application app = NewsListRoutes.start();
        // The URI's query parameters become intent extras on the activity ARouter starts.
        ARouter.getInstance().build(Uri.parse("xhn://app/user/bandlephone?uid=wx-1&screen_name=A&profile_image_url=p.png&logintype=weixin"))
                .navigation();
        // The started intent is replayed into a real BandlePhone so its injected fields can be
        // read.
        BandlePhone screen = Robolectric.buildActivity(BandlePhone.class, shadowOf(app).getNextStartedActivity()).setup().get();
        assertEquals(Arrays.asList("wx-1", "A", "p.png", "weixin"),
                Arrays.asList(screen.uid, screen.screenName, screen.profileImageUrl, screen.loginType));
    }
}
