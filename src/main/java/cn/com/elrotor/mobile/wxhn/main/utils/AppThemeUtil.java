/*
 * Maps tab ids to fragment classes and icon resources for the bottom navigation bar, and can
 * replace the bar's icons with images named in the saved main-tab config. applyThemeIcons parses
 * that config, loads each named image with Glide into the shared iconCache, and swaps icons only
 * after all ten have arrived. Each swap sets one normal/selected pair on each of the first five
 * bar items. The icon getters return -1 when no icon exists for an index or id. getTabClass uses
 * its h5 flag to choose, per tab, between H5MainFragment and a native fragment.
 */
package cn.com.elrotor.mobile.wxhn.main.utils;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.elrotor.loginutil.R;
import cn.com.elrotor.loginutil.activity.xhncloud.PersonalCenterFragment;
import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.base.util.CommonTools;
import cn.com.elrotor.mobile.base.util.GsonUtils;
import cn.com.elrotor.mobile.base.util.Tools;
import cn.com.elrotor.mobile.base.widget.bottombar.BottomBarItem;
import cn.com.elrotor.mobile.base.widget.bottombar.BottomBarLayout;
import cn.com.elrotor.mobile.common.router.RouteServiceManager;
import cn.com.elrotor.mobile.common.router.zhengwu.WenZhengFragmentService;
import cn.com.elrotor.mobile.wxhn.main.H5MainFragment;
import cn.com.elrotor.mobile.wxhn.main.bean.MainBottom;
import cn.com.elrotor.mobile.xhnnews.main.cloudmain.CloudNewsIndicatorFragment;
import cn.com.elrotor.mobile.xhnnews.xhncloud.xianjirongmeiti.WatchTvFragment;
import cn.com.elrotor.mobile.xhnnews.xhncloud.yongxing.ui.YongXingHomePage;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public final class AppThemeUtil {
    /**
     * Tab ids run from 1 to 7, and the xhncloud icon getters return -1 for any other value.
     */
    public final static int TAB_HOME = 1, TAB_NEWS = 2, TAB_TV = 3, TAB_ZHENGWU = 4, TAB_SERVICE = 5, TAB_WENZHENG = 6, TAB_MY = 7;
    /**
     * tabIds and tabNames are parallel arrays that form the local default tab list, in which the
     * same index means the same tab; TAB_WENZHENG and TAB_MY are not part of it.
     * BottomBarManager.loadTabConfig falls back to them when the remote config has no tabs.
     */
    public final static int[] tabIds = new int[]{
            TAB_HOME, TAB_NEWS, TAB_TV, TAB_ZHENGWU, TAB_SERVICE
    };
    public final static String[] tabNames = new String[]{
            "首页", "新闻", "电视", "政务", "服务"
    };
    /**
     * Keyed by icon name and filled from Glide callbacks; each applyThemeIcons call replaces it
     * with a new empty map.
     */
    private static Map<String, Drawable> iconCache;
    /**
     * Looked up through the router on demand in getTabClass and then kept for later calls.
     */
    private static WenZhengFragmentService wenZhengService;

    // iconName的顺序一定不能错！未选中的、选中的、未选中、选中。。。
    private static String[] iconNames = new String[]{
            "Icon_news_normal", "Icon_news_selected",
            "Icon_newspaper_normal", "Icon_newspaper_selected",
            "Icon_media_normal", "Icon_media_selected",
            "Icon_service_normal", "Icon_service_selected",
            "Icon_found_normal", "Icon_found_selected",
    };

    // 非H5模式下的图标资源ID
    private static int[] normalIconIds = Tools.getDrawableArrayToRes(BaseApplication.INSTANCE, R.array.tab_drawable_list);
    /**
     * Both icon arrays are read once, when the class is first initialized, and are indexed by tab
     * position rather than by tab id.
     */
    private static int[] selectedIconIds = Tools.getDrawableArrayToRes(BaseApplication.INSTANCE, R.array.tab_drawable_list_select);

    private AppThemeUtil() {
    }

    //根据主页Tab配置加载并替换底部导航图标
    @SuppressLint("CheckResult")
    public static void applyThemeIcons(final BottomBarLayout bottomBarLayout) {
        // A missing or empty saved config returns at once and leaves the current icons unchanged.
        final String property = SharedPreferencesTools.getMainTab(BaseApplication.INSTANCE);
        if (TextUtils.isEmpty(property)) {
            return;
        }
        // A config that parses to null is also skipped.
        MainBottom mainBottom = GsonUtils.fromLocalJson(property, MainBottom.class);

        if (mainBottom != null) {
            // doOnSubscribe runs when the chain is subscribed, before map, so iconCache is already
            // a fresh map before any Glide callback can add to it.
            Observable.just(mainBottom).map(bottom -> {
                // 这里执行可能耗时的操作
                Map<String, Object> map = new HashMap<>();
                for (String iconName : iconNames) {
                    // For each of the ten icon names, stores the value CommonTools.getValueForName
                    // reads from the parsed config; it is later cast to String and passed to Glide
                    // as the image source.
                    map.put(iconName, CommonTools.getValueForName(bottom, iconName));
                }
                return map;
            }).doOnSubscribe(disposable -> {
                // 执行前的操作
                iconCache = new HashMap<>();
            }).subscribe(map -> {
                // The map has exactly one entry per icon name, so i runs from 0 to 9 and lines up
                // with iconNames.
                for (int i = 0; i < map.size(); i++) {
                    // Copied into a final local so the asynchronous callback below sees this
                    // iteration's index.
                    final int index = i;
                    Glide.with(BaseApplication.INSTANCE).load((String) map.get(iconNames[i])).into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            // Only a successful load reaches this callback. If any of the ten
                            // images fails, the cache never reaches ten entries and no icon on the
                            // bar is replaced.
                            iconCache.put(iconNames[index], resource);
                            // 这个时候当icon都加载完毕的时候再执行切换
                            if (iconCache.size() == iconNames.length) {
                                // With all ten cached, j runs from 0 to 4. For example, item 0
                                // gets Icon_news_normal and Icon_news_selected, and item 4 gets
                                // the Icon_found pair. Items are taken by position, so the bar
                                // must already hold at least five items.
                                for (int j = 0; j < iconCache.size() / 2; j++) {
                                    // 每个tab对应未选中、选中两个图标，所以除以2
                                    BottomBarItem bottomItem = bottomBarLayout.getBottomItem(j);
                                    // A pair is applied only when both of its drawables are
                                    // present.
                                    if (iconCache.get(iconNames[j * 2]) != null && iconCache.get(iconNames[j * 2 + 1]) != null) {
                                        bottomItem.setNormalIcon(iconCache.get(iconNames[j * 2]));
                                        bottomItem.setSelectedIcon(iconCache.get(iconNames[j * 2 + 1]));
                                    }
                                }
                            }
                        }
                    });
                }
            });
        }
    }

    //获取选中图标
    public static int getSelectedIcon(int index) {

        // Only the upper bound is checked; for example, with five ids, index 5 returns -1.
        if (selectedIconIds == null || selectedIconIds.length <= index) {
            return -1;
        }
        return selectedIconIds[index];
    }

    //获取未选中图片
    public static int getNormalIcon(int index) {
        // Uses the same bounds rule as getSelectedIcon, but reads the unselected icon array.
        if (normalIconIds == null || normalIconIds.length <= index) {
            return -1;
        }

        return normalIconIds[index];
    }


    //根据tab id获取对应的Fragment类，政务跟服务走路由
    public static Class getTabClass(int id, boolean h5) {
        // The router lookup is repeated on every call until it returns non-null, even for ids that
        // never use the service.
        if (wenZhengService == null) {
            wenZhengService = RouteServiceManager.provide(WenZhengFragmentService.class, "/zhengwu/wenzhengfragment");
        }
        // Example: getTabClass(TAB_TV, false) gives WatchTvFragment, while TAB_TV with h5 true
        // gives H5MainFragment. NEWS, HOME and MY ignore the flag, and WENZHENG or an unknown id
        // always gives H5MainFragment.
        switch (id) {
            case TAB_ZHENGWU:
                return h5 ? H5MainFragment.class : wenZhengService.getFragmentClass();
            case TAB_SERVICE:
                return h5 ? H5MainFragment.class : wenZhengService.getServiceClass();
            case TAB_NEWS:
                //新闻固定使用CloudNewsIndicatorFragment
                return CloudNewsIndicatorFragment.class;
            case TAB_HOME:
                return YongXingHomePage.class;
            case TAB_TV:
                return h5 ? H5MainFragment.class : WatchTvFragment.class;
            case TAB_WENZHENG:
                return H5MainFragment.class;
            case TAB_MY:
                return PersonalCenterFragment.class;
            default:
                return H5MainFragment.class;
        }
    }

    //获取xhncloud的Icon
    public static int getXhnCloudIcon(int id) {
        // Returns the unselected drawable for a tab id, for example TAB_NEWS gives the news icon;
        // an id such as 0 or 8 returns -1.
        switch (id) {
            case TAB_NEWS:
                return R.drawable.tab_drawable_news_xhncloud;
            case TAB_HOME:
                return R.drawable.tab_drawable_home_xhncloud;
            case TAB_TV:
                return R.drawable.tab_drawable_tv_xhncloud;
            case TAB_ZHENGWU:
                return R.drawable.tab_drawable_zhengwu_xhncloud;
            case TAB_SERVICE:
                return R.drawable.tab_drawable_service_xhncloud;
            case TAB_WENZHENG:
                return R.drawable.tab_drawable_wenzheng_xhncloud;
            case TAB_MY:
                return R.drawable.tab_drawable_my_xhncloud;
            default:
                return -1;
        }
    }

    //获取xhncloud的选中Icon
    public static int getXhnCloudSelectedIcon(int id) {
        // Matches getXhnCloudIcon id for id, but returns the selected variants.
        switch (id) {

            case TAB_NEWS:
                return R.drawable.tab_drawable_news_xhncloud_select;
            case TAB_HOME:
                return R.drawable.tab_drawable_home_xhncloud_select;
            case TAB_TV:
                return R.drawable.tab_drawable_tv_xhncloud_select;
            case TAB_ZHENGWU:
                return R.drawable.tab_drawable_zhengwu_xhncloud_select;
            case TAB_SERVICE:
                return R.drawable.tab_drawable_service_xhncloud_select;
            case TAB_WENZHENG:
                return R.drawable.tab_drawable_wenzheng_xhncloud_select;
            case TAB_MY:
                return R.drawable.tab_drawable_my_xhncloud_select;
            default:
                return -1;
        }
    }
}
