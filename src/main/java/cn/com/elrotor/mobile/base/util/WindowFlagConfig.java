/*
 * Marks an activity's window as secure, so the system blocks screenshots and screen recording of
 * its content.
 */
package cn.com.elrotor.mobile.base.util;

import android.app.Activity;
import android.view.WindowManager;

/**
 * 窗口标志设置
 */
public class WindowFlagConfig {

    /**
     * 防止截屏、录屏（账号密码等页面）
     */
    public static void setSecure(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
    }
}
