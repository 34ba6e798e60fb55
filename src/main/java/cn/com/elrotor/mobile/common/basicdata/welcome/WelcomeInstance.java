/*
 * Keeps the latest welcome data for the app. The constructor restores the last copy from shared
 * preferences, and load requests fresh data over the network. save replaces the copy in memory and
 * on disk, writes the refresh text and publish entries to their own preference keys, and posts
 * events so the news page reloads. The getters read the in-memory copy and return null or false
 * while there is none.
 */
package cn.com.elrotor.mobile.common.basicdata.welcome;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.base.rxbus.RxBus;
import cn.com.elrotor.mobile.base.util.GsonUtils;
import cn.com.elrotor.mobile.common.basicdata.welcome.api.WelcomeApi;
import cn.com.elrotor.mobile.common.basicdata.welcome.bean.NewsTopBg;
import cn.com.elrotor.mobile.common.basicdata.welcome.bean.WelcomeBean;
import cn.com.elrotor.mobile.common.rxbusevent.HuodongEvent;
import cn.com.elrotor.mobile.common.rxbusevent.NewsTopEvent;
import cn.com.elrotor.mobile.network.beans.BaseBean;
import cn.com.elrotor.mobile.network.observer.NetworkObserver;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * 启动页信息：启动时加载，保存之后页面要读的内容（下拉刷新文字、发布菜单、首页头部皮肤、活动、智能刷新栏目）。
 * 上次的信息缓存在偏好设置中，离线启动时也可用。
 */
public class WelcomeInstance {
    public static final String TAG = "WelcomeInstance";
    private static final String KEY_WELCOME = "welcome_data";

    /**
     * One shared instance, replaced when a caller passes a different application context.
     */
    private static WelcomeInstance instance;
    private final Context context;
    private WelcomeBean.Data data;

    private WelcomeInstance(Context context) {
        // Keeps the application context, so the singleton never holds on to an activity.
        this.context = context.getApplicationContext();
        // Restores the last saved copy so the getters work before a load finishes, or when it
        // fails; every getter treats a null result as no data.
        data = GsonUtils.fromLocalJson(preferences().getString(KEY_WELCOME, ""), WelcomeBean.Data.class);
    }

    /**
     * 每个 Application 一个实例
     */
    public static synchronized WelcomeInstance getInstance(Context context) {
        // Application contexts are compared by identity. A different one builds a new instance,
        // which reads the cache again.
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new WelcomeInstance(context);
        }
        return instance;
    }

    /**
     * 启动时调用：加载启动页信息
     */
    public static void init(Context context) {
        getInstance(context).load();
    }

    public void load() {
        // The request runs asynchronously; until onSuccess runs, the getters return the cached
        // copy.
        WelcomeApi.requestWelcome(new NetworkObserver<WelcomeBean>(null) {
            @Override
            public void onSuccess(WelcomeBean welcomeBean) {
                // A response with no data keeps the previous copy.
                if (welcomeBean.data != null) {
                    save(welcomeBean.data);
                }
            }

            @Override
            public void onFailure(BaseBean baseBean) {
                // 加载失败时沿用上次的信息
                Log.e(TAG, "Message:" + baseBean.message);
            }
        });
    }

    private void save(WelcomeBean.Data welcome) {
        data = welcome;
        // apply writes the preference in the background, but the in-memory copy is already updated
        // above, so the getters see the new data at once.
        preferences().edit().putString(KEY_WELCOME, GsonUtils.toJson(welcome)).apply();
        // Missing refresh text is stored as an empty string, which toRefreshTextList turns into an
        // empty list.
        SharedPreferencesTools.setRefreshText(context, welcome.refreshText == null ? "" : GsonUtils.toJson(welcome.refreshText));
        // publish is stored as raw JSON text; a missing field or a JSON null becomes an empty
        // string.
        SharedPreferencesTools.setPublishData(context, welcome.publish == null || welcome.publish.isJsonNull() ? "" : welcome.publish.toString());
        // 新闻页重新读取头部皮肤和活动
        RxBus.getDefault().post(new NewsTopEvent());
        RxBus.getDefault().post(new HuodongEvent());
    }

    /**
     * 首页头部皮肤，没有时为 null
     */
    public NewsTopBg getNewsTopBg() {
        return data == null ? null : data.newsTop;
    }

    /**
     * 活动的 json，没有时为 null
     */
    public String getHuodongJson() {
        // A missing field and a JSON null value both give null; otherwise the result is the raw
        // JSON text.
        return data == null || data.huodong == null || data.huodong.isJsonNull() ? null : data.huodong.toString();
    }

    /**
     * 该栏目是否使用智能刷新
     */
    public boolean isAiRefreshColumn(String classId) {
        // Checks for an exact match of the class id, and gives false before any data exists.
        return data != null && data.aiRefreshClassIds != null && data.aiRefreshClassIds.contains(classId);
    }

    /**
     * 把保存的下拉刷新文字（json 数组）转为列表，没有或无法解析时为空列表
     */
    public static List<String> toRefreshTextList(String refreshText) {
        List<String> list = null;
        if (!TextUtils.isEmpty(refreshText)) {
            list = GsonUtils.fromLocalJson(refreshText, new TypeToken<List<String>>() {
            }.getType());
        }
        // Empty input or a null parse result gives a new empty list, so callers never get null.
        return list == null ? new ArrayList<>() : list;
    }

    private SharedPreferences preferences() {
        // Uses the same preference file as SharedPreferencesTools, under its own key.
        return context.getSharedPreferences(SharedPreferencesTools.PREFERENCE_NAME, Context.MODE_PRIVATE);
    }
}
