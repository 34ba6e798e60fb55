/*
 * Sets up what the news tests share. start brings up TestBackend and initialises the network layer
 * and ARouter. It then points ARouter's static context at the current Robolectric application and
 * adds a route group with the news list service and the web page activity, so both paths resolve
 * without generated route tables. shown is a visibility check that several test classes import.
 */
package cn.com.elrotor.mobile.xhnnews.newslist;

import android.app.Application;
import android.view.View;

import cn.com.elrotor.mobile.common.router.xhnnews.NewsRouter;
import cn.com.elrotor.mobile.network.base.BaseNetworkApi;
import cn.com.elrotor.mobile.xhnnews.web.WebPageActivity;

import backend.TestBackend;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;

import java.lang.reflect.Field;

import org.robolectric.RuntimeEnvironment;

/** Test helper: the backend stand-in, and ARouter with the news list service and web routes added. */
public final class NewsListRoutes {
    private NewsListRoutes() {
    }

    public static Application start() {
        TestBackend.start();
        BaseNetworkApi.init("xhncloud", "36", "3.0");
        Application app = RuntimeEnvironment.getApplication();
        ARouter.init(app);
        try {
            // ARouter starts screens with the application of its first init (once per JVM)
            Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
            context.setAccessible(true);
            context.set(null, app);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        ARouter.getInstance().addRouteGroup(atlas -> {
            // The service path maps to a provider route for NewsListFragmentService, so
            // RouteServiceManager.provide can create it by path.
            atlas.put(NewsRouter.NEWS_LIST_FRAGMENT_SERVICE_PATH, RouteMeta.build(RouteType.PROVIDER, NewsListFragmentService.class,
                    NewsRouter.NEWS_LIST_FRAGMENT_SERVICE_PATH, "xhnnews", null, -1, Integer.MIN_VALUE));
            // The web path maps to an activity route, which is what a tapped web item in the news
            // list starts.
            atlas.put(NewsRouter.WEB_PATH, RouteMeta.build(RouteType.ACTIVITY, WebPageActivity.class, NewsRouter.WEB_PATH, "xhnnews", null, -1, Integer.MIN_VALUE));
        });
        return app;
    }

    /**
     * Returns false both when no view has this id under root and when the view exists but is not
     * VISIBLE.
     */
    public static boolean shown(View root, int id) {
        View view = root.findViewById(id);
        return view != null && view.getVisibility() == View.VISIBLE;
    }
}
