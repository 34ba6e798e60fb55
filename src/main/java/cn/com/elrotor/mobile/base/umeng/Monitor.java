/*
 * A singleton wrapper around the Umeng MobclickAgent. The event and page methods forward straight
 * to it, using the application instance as the Context. beginEvent records the start time and a
 * copy of the attributes for each event id. It is synchronized because it is the only method
 * touching the two shared maps.
 */
package cn.com.elrotor.mobile.base.umeng;

import android.content.Context;
import android.os.SystemClock;

import cn.com.elrotor.mobile.base.application.BaseApplication;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * 友盟统计入口：自定义事件、页面统计和计时事件的开始
 */
public class Monitor {
    private static final String EVENT_NEWSPAPER_NET_MONITOR = "newspaper_net_monitor";

    /**
     * volatile makes the double-checked locking in instance() correct.
     */
    private static volatile Monitor instance;

    /**
     * 计时事件开始的时间（elapsedRealtime）与属性，按事件 id 存放
     */
    private final Map<String, Long> beginTimes = new HashMap<>();
    /**
     * Holds a copy, so later changes to the caller's map do not alter the stored attributes. Null
     * attributes are stored as null.
     */
    private final Map<String, Map<String, String>> beginAttributes = new HashMap<>();

    public static Monitor instance() {
        if (instance == null) {
            synchronized (Monitor.class) {
                if (instance == null) {
                    instance = new Monitor();
                }
            }
        }
        return instance;
    }

    /**
     * Event calls use the application context from BaseApplication.INSTANCE rather than a caller's
     * context.
     */
    private Context context() {
        return BaseApplication.INSTANCE;
    }

    /**
     * 开始计时事件（如首页加载、列表到正文），同一事件再次开始时重新计时
     */
    public synchronized void beginEvent(String eventId, Map<String, String> attributes) {
        // elapsedRealtime is monotonic and unaffected by clock changes, so durations measured from
        // it stay valid. Beginning the same id again overwrites both entries.
        beginTimes.put(eventId, SystemClock.elapsedRealtime());
        beginAttributes.put(eventId, attributes == null ? null : new HashMap<>(attributes));
    }

    public void onEvent(String eventId) {
        MobclickAgent.onEvent(context(), eventId);
    }

    public void onEvent(String eventId, Map<String, String> attributes) {
        MobclickAgent.onEvent(context(), eventId, attributes);
    }

    /**
     * 新闻网络请求监控事件
     *
     * @param type   请求类型（2：点赞）
     * @param newsId 新闻 id
     * @param url    新闻地址
     */
    public void onNewsPaperNetMonitorEvent(int type, String newsId, String url) {
        Map<String, String> attributes = new HashMap<>();
        // Umeng attributes are a map of strings, so the type is converted, for example 2 becomes
        // "2".
        attributes.put("type", String.valueOf(type));
        attributes.put("news_id", newsId);
        attributes.put("url", url);
        MobclickAgent.onEvent(context(), EVENT_NEWSPAPER_NET_MONITOR, attributes);
    }

    /**
     * 页面统计（Activity 时长统计已关闭，页面按标题手动统计）
     */
    public void onPageStart(String pageTitle) {
        MobclickAgent.onPageStart(pageTitle);
    }

    public void onPageEnd(String pageTitle) {
        MobclickAgent.onPageEnd(pageTitle);
    }

    /**
     * Activity 会话统计
     */
    public void onResume(Context context) {
        // Session statistics need the Activity itself, unlike the event calls, which use the
        // application context.
        MobclickAgent.onResume(context);
    }

    public void onPause(Context context) {
        MobclickAgent.onPause(context);
    }
}
