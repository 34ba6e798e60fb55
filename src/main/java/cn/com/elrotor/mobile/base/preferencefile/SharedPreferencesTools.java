/*
 * Static getters and setters over two private SharedPreferences files, with each value under its
 * own key. One file holds app settings; the other holds the user profile, whose non-empty
 * oauth_token marks the login state. Methods that take a Context open the file through it; the
 * others go through BaseApplication.INSTANCE and need the application to be created. Writes use
 * apply, which saves to disk asynchronously but is visible to later reads in the same process.
 * Missing strings read as "" and missing booleans as false; getAllowScheme returns null instead.
 */
package cn.com.elrotor.mobile.base.preferencefile;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import cn.com.elrotor.mobile.base.application.BaseApplication;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 本地配置存储：每项设置存放在 SharedPreferences 的一个键下。
 * 应用设置在 PREFERENCE_NAME 文件中，登录用户的资料（oauth_token、photo 等）逐项存放在 USER_INFO_NAME 文件中。
 */
public class SharedPreferencesTools {
    /**
     * Also used by MvvmBaseModel for its JSON caches, so cache keys share this file with the
     * settings keys below.
     */
    public static final String PREFERENCE_NAME = "xhn_preference";
    public static final String USER_INFO_NAME = "xhn_user_info";

    /**
     * 定位地址：以 "," 分隔的 城市,省份,详细地址,街道,区县
     */
    private static final String KEY_LOCATION_ADDRESS = "location_address";
    /**
     * getLocationAddress returns exactly this many entries.
     */
    private static final int LOCATION_ADDRESS_SIZE = 5;
    /**
     * 允许交给系统打开的链接前缀，json 数组
     */
    private static final String KEY_ALLOW_SCHEME = "allow_scheme";
    private static final String KEY_LAST_USER_NAME = "last_user_name";
    private static final String KEY_OAUTH_TOKEN = "oauth_token";
    private static final String KEY_NEWS_DETAIL_CSS = "news_detail_css";
    private static final String KEY_NEWS_DETAIL_JS = "news_detail_js";
    private static final String KEY_NEWS_ZAN = "news_zan";
    private static final String KEY_JUMP_NEWS_CHANNEL = "jump_news_channel";
    private static final String KEY_JUMP_SERVICES = "jump_services";
    private static final String KEY_PUBLISH_DATA = "publish_data";
    private static final String KEY_REFRESH_TEXT = "refresh_text";
    private static final String KEY_HUODONG_DATE = "huodong_date";
    private static final String KEY_SHOW_HUODONG = "show_huodong";
    private static final String KEY_IGNORE_CITY = "ignore_city";
    private static final String KEY_CUR_SELECT_CITY = "cur_select_city";
    private static final String KEY_LOCAL_CUR_SELECT_CITY = "local_cur_select_city";
    private static final String KEY_MAIN_TAB = "main_tab";
    private static final String KEY_BIG_SCREEN_MODE = "xhn_big_screen_mode";
    private static final String KEY_LAZY_LOADING = "lazy_loading_enabled";

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Depends on BaseApplication.INSTANCE, which is set in its onCreate; any earlier call fails
     * with a NullPointerException.
     */
    private static SharedPreferences preferences() {
        return preferences(BaseApplication.INSTANCE);
    }

    //==================== 用户 ====================

    /**
     * 已保存 oauth_token 即为已登录
     */
    public static boolean isLogin(Context context) {
        // Any non-empty token counts as logged in; the token itself is not checked.
        return !TextUtils.isEmpty(getUserInfo(context, KEY_OAUTH_TOKEN));
    }

    /**
     * 登录用户的资料项，未保存时为 ""
     */
    public static String getUserInfo(Context context, String key) {
        // Absent keys read as "", so callers such as isLogin and the avatar loaders never get
        // null.
        return context.getSharedPreferences(USER_INFO_NAME, Context.MODE_PRIVATE).getString(key, "");
    }

    /**
     * 保存登录用户的资料，每项一个键
     */
    public static void setUserInfo(Context context, Map<String, String> userInfo) {
        // Keys missing from the map keep their old values because nothing is cleared first; a
        // partial map merges with what is stored.
        SharedPreferences.Editor editor = context.getSharedPreferences(USER_INFO_NAME, Context.MODE_PRIVATE).edit();
        for (Map.Entry<String, String> entry : userInfo.entrySet()) {
            // A null value removes that key, as putString with null does.
            editor.putString(entry.getKey(), entry.getValue());
        }
        editor.apply();
    }

    public static void setLastUserName(Context context, String userName) {
        preferences(context).edit().putString(KEY_LAST_USER_NAME, userName).apply();
    }

    //==================== 定位与城市 ====================

    /**
     * 总是返回 5 项，未保存的项为 ""：[0] 城市 … [4] 区县
     */
    public static String[] getLocationAddress(Context context) {
        String[] address = new String[LOCATION_ADDRESS_SIZE];
        // split with limit -1 keeps trailing empty fields, e.g. "Changsha,Hunan,,," gives 5
        // entries rather than 2. An empty stored value gives one "" entry.
        String[] stored = preferences(context).getString(KEY_LOCATION_ADDRESS, "").split(",", -1);
        for (int i = 0; i < LOCATION_ADDRESS_SIZE; i++) {
            // Missing positions become "", and entries past the fifth are dropped.
            address[i] = i < stored.length ? stored[i] : "";
        }
        return address;
    }

    /**
     * Returns "" when no city has been stored.
     */
    public static String getIgnoreCity(Context context) {
        return preferences(context).getString(KEY_IGNORE_CITY, "");
    }

    public static void setIgnoreCity(Context context, String city) {
        preferences(context).edit().putString(KEY_IGNORE_CITY, city).apply();
    }

    public static String getCurSelectCity(Context context) {
        return preferences(context).getString(KEY_CUR_SELECT_CITY, "");
    }

    public static void setCurSelectCity(Context context, String city) {
        preferences(context).edit().putString(KEY_CUR_SELECT_CITY, city).apply();
    }

    /**
     * 本地频道当前选择的城市
     */
    public static String getLocalCurSelectCity(Context context) {
        // Stored under its own key, separate from getCurSelectCity, so the two selections change
        // independently.
        return preferences(context).getString(KEY_LOCAL_CUR_SELECT_CITY, "");
    }

    public static void setLocalCurSelectCity(Context context, String city) {
        preferences(context).edit().putString(KEY_LOCAL_CUR_SELECT_CITY, city).apply();
    }

    //==================== 跳转 ====================

    /**
     * 链接前缀列表，未配置时为 null
     */
    public static List<String> getAllowScheme(Context context) {
        String json = preferences(context).getString(KEY_ALLOW_SCHEME, "");
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            // The anonymous TypeToken subclass keeps the List<String> element type available to
            // Gson at runtime.
            return new Gson().fromJson(json, new TypeToken<List<String>>() {
            }.getType());
        } catch (JsonSyntaxException e) {
            // Malformed JSON is treated the same as no configuration.
            return null;
        }
    }

    /**
     * 待跳转的新闻频道 id，新闻首页加载完栏目后取出并清空
     */
    public static String getJumpNewsChannel() {
        // This getter does not clear the value; clearing takes a separate write through
        // setJumpNewsChannel.
        return preferences().getString(KEY_JUMP_NEWS_CHANNEL, "");
    }

    public static void setJumpNewsChannel(String channelId) {
        preferences().edit().putString(KEY_JUMP_NEWS_CHANNEL, channelId).apply();
    }

    public static void setJumpServices(boolean jump) {
        preferences().edit().putBoolean(KEY_JUMP_SERVICES, jump).apply();
    }

    //==================== 新闻 ====================

    public static String getNewsDetailCss() {
        return preferences().getString(KEY_NEWS_DETAIL_CSS, "");
    }

    public static void setNewsDetailCss(String css) {
        preferences().edit().putString(KEY_NEWS_DETAIL_CSS, css).apply();
    }

    public static String getNewsDetailJs() {
        return preferences().getString(KEY_NEWS_DETAIL_JS, "");
    }

    public static void setNewsDetailJs(String js) {
        preferences().edit().putString(KEY_NEWS_DETAIL_JS, js).apply();
    }

    public static boolean isNewsZan(Context context, String newsId) {
        // Matches the exact id string; when nothing is stored, the empty default gives false.
        return preferences(context).getStringSet(KEY_NEWS_ZAN, new HashSet<String>()).contains(newsId);
    }

    /**
     * 记录已点赞的新闻 id
     */
    public static void setNewsZan(Context context, String newsId) {
        SharedPreferences sp = preferences(context);
        // Copies the returned set before changing it, because the set from getStringSet must not
        // be modified, and storing that same instance may not be saved.
        Set<String> ids = new HashSet<>(sp.getStringSet(KEY_NEWS_ZAN, new HashSet<String>()));
        // Adding an id that is already present leaves the set unchanged.
        ids.add(newsId);
        sp.edit().putStringSet(KEY_NEWS_ZAN, ids).apply();
    }

    //==================== 首页配置 ====================

    /**
     * 发布菜单配置（json），未配置时为 ""
     */
    public static String getPublishData() {
        return preferences().getString(KEY_PUBLISH_DATA, "");
    }

    /**
     * Written through the given context but read through the application instance; both open the
     * same file.
     */
    public static void setPublishData(Context context, String publishData) {
        preferences(context).edit().putString(KEY_PUBLISH_DATA, publishData).apply();
    }

    /**
     * 下拉刷新提示语配置，未配置时为 ""
     */
    public static String getRefreshText(Context context) {
        return preferences(context).getString(KEY_REFRESH_TEXT, "");
    }

    public static void setRefreshText(Context context, String refreshText) {
        preferences(context).edit().putString(KEY_REFRESH_TEXT, refreshText).apply();
    }

    /**
     * 底部导航配置（json），未配置时为 ""
     */
    public static String getMainTab(Context context) {
        return preferences(context).getString(KEY_MAIN_TAB, "");
    }

    /**
     * This flag and the lazy-loading flag both read as false when never written.
     */
    public static boolean getXhnBigScreenModeEnable() {
        return preferences().getBoolean(KEY_BIG_SCREEN_MODE, false);
    }

    public static boolean isLazyLoadingEnabled() {
        return preferences().getBoolean(KEY_LAZY_LOADING, false);
    }

    //==================== 活动 ====================

    /**
     * 活动弹窗上次显示的日期（yyyy-MM-dd），未显示过为 ""
     */
    public static String getHuodongDate(Context context) {
        // Stored and returned as plain text; this class does not parse the date.
        return preferences(context).getString(KEY_HUODONG_DATE, "");
    }

    public static void setHuodongDate(Context context, String date) {
        preferences(context).edit().putString(KEY_HUODONG_DATE, date).apply();
    }

    public static boolean isShowHuodong(Context context) {
        // False until setShowHuodong has stored true.
        return preferences(context).getBoolean(KEY_SHOW_HUODONG, false);
    }

    public static void setShowHuodong(Context context, boolean show) {
        preferences(context).edit().putBoolean(KEY_SHOW_HUODONG, show).apply();
    }
}
