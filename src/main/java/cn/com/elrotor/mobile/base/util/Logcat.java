/*
 * Writes debug and info log lines under one fixed tag, and only while BaseApplication reports
 * debug mode.
 */
package cn.com.elrotor.mobile.base.util;

import android.util.Log;

import cn.com.elrotor.mobile.base.application.BaseApplication;

/**
 * 统一日志输出，只在调试模式（BaseApplication.setIsDebug(true)）下打印
 */
public class Logcat {
    private static final String TAG = "Logcat";

    public static void D(String msg) {
        if (BaseApplication.isDebug()) {
            // String.valueOf turns a null message into the text "null", so logging a null never
            // fails.
            Log.d(TAG, String.valueOf(msg));
        }
    }

    public static void I(String msg) {
        if (BaseApplication.isDebug()) {
            Log.i(TAG, String.valueOf(msg));
        }
    }
}
