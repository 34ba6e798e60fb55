/*
 * Singleton that registers itself once for activity lifecycle callbacks and counts started
 * activities. It notifies listeners when the count drops to zero, meaning background, and again
 * when the count returns to one after that, meaning foreground. Listeners live in a copy-on-write
 * list, so adding one during a notification loop does not disturb the loop.
 */
package cn.com.elrotor.mobile.base.foreground;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 前后台切换监听：按已启动的 Activity 计数，最后一个 Activity 停止时通知进入后台，
 * 从后台回到前台时通知回到前台（冷启动的第一个 Activity 不算回到前台）
 */
public class ForegroundManager implements Application.ActivityLifecycleCallbacks {

    public interface Listener {
        void onBecameForeground();

        void onBecameBackground();
    }

    /**
     * volatile together with the double-checked lock in getInstance, so a thread that sees a
     * non-null instance sees it fully constructed.
     */
    private static volatile ForegroundManager instance;

    private final List<Listener> listeners = new CopyOnWriteArrayList<>();
    private Application application;
    private int startedCount = 0;
    /**
     * Starts false, so the first activity of a cold start is not reported as a return to the
     * foreground.
     */
    private boolean background = false;

    public static ForegroundManager getInstance() {
        if (instance == null) {
            synchronized (ForegroundManager.class) {
                if (instance == null) {
                    instance = new ForegroundManager();
                }
            }
        }
        return instance;
    }

    /**
     * 只注册一次，再次调用不重复注册
     */
    public void init(Application application) {
        if (this.application == null) {
            this.application = application;
            application.registerActivityLifecycleCallbacks(this);
        }
    }

    public void addListener(Listener listener) {
        // Duplicates are detected by equals and ignored. There is no removal method, so listeners
        // stay for the singleton's lifetime.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedCount++;
        // Example: after A stops (count 0, background true), B starting brings the count to 1 and
        // fires foreground. In a plain switch from A to B, B starts before A stops, so the count
        // goes 1, 2, 1 and nothing fires.
        if (startedCount == 1 && background) {
            background = false;
            for (Listener listener : listeners) {
                listener.onBecameForeground();
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // On a configuration change the count reaches 0 but background stays false, and the
        // recreated activity's start returns it to 1 without a notification.
        startedCount--;
        // 旋转屏幕等配置变化会马上重建，不算进入后台
        if (startedCount == 0 && !activity.isChangingConfigurations()) {
            background = true;
            for (Listener listener : listeners) {
                listener.onBecameBackground();
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
