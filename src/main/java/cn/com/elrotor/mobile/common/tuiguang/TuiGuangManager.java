/*
 * Sends a one-time activation event through Monitor, with the app id attached. A boolean flag in
 * the app's shared preferences guards it, so later init calls do nothing.
 */
package cn.com.elrotor.mobile.common.tuiguang;

import android.content.Context;
import android.content.SharedPreferences;

import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.base.umeng.Monitor;
import cn.com.elrotor.mobile.video.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 推广统计：安装后第一次启动时上报一次激活
 */
public class TuiGuangManager {
    private static final String KEY_ACTIVATED = "tuiguang_activated";
    private final Context context;

    public TuiGuangManager(Context context) {
        // Keeps the application context so the manager never holds an Activity.
        this.context = context.getApplicationContext();
    }

    public void init() {
        SharedPreferences preferences = context.getSharedPreferences(SharedPreferencesTools.PREFERENCE_NAME, Context.MODE_PRIVATE);
        if (!preferences.getBoolean(KEY_ACTIVATED, false)) {
            Map<String, String> map = new HashMap<>();
            map.put("appid", context.getString(R.string.appid));
            Monitor.instance().onEvent("tuiguang_activate", map);
            // The flag is set after onEvent, so the report is attempted before it counts as done;
            // apply persists asynchronously.
            preferences.edit().putBoolean(KEY_ACTIVATED, true).apply();
        }
    }
}
