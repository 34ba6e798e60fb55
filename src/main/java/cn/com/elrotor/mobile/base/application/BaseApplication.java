/*
 * Holds the process-wide application instance and flags set at startup: the client type read from
 * a string resource, an organisation id for analytics, and a debug switch. It also offers a
 * main-process check for code that should run in only one process.
 */
package cn.com.elrotor.mobile.base.application;

import android.app.ActivityManager;
import android.app.Application;
import android.os.Build;
import android.os.Process;

import cn.com.elrotor.mobile.base.R;

import java.util.List;

/**
 * 应用基类：保存全局实例与各模块共用的应用级设置
 */
public class BaseApplication extends Application {
    public static BaseApplication INSTANCE;
    /**
     * 是否新湖南客户端（app_type 为 "0"），云客户端（"1"）为 false
     */
    public static boolean sIsXinhunan = false;
    /**
     * 统计用机构号，由云端配置下发，大于 0 时才开启 Matomo 统计
     */
    public static int orgId = 0;
    /**
     * True until setIsDebug changes it.
     */
    private static boolean isDebug = true;

    @Override
    public void onCreate() {
        super.onCreate();
        INSTANCE = this;
        // Read after super.onCreate; any app_type other than "0", including "1", gives false.
        sIsXinhunan = "0".equals(getResources().getString(R.string.app_type));
    }

    public static void setIsDebug(boolean debug) {
        isDebug = debug;
    }

    public static boolean isDebug() {
        return isDebug;
    }

    /**
     * 当前进程名与 processName 相同时为主进程
     */
    public boolean isMainProcess(String processName) {
        // A null argument, or a current process name that cannot be found, yields false.
        return processName != null && processName.equals(getCurrentProcessName());
    }

    private String getCurrentProcessName() {
        // API 28 and later ask the platform directly. Older versions scan the running processes
        // for this pid and return null when none matches or the list is unavailable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName();
        }
        ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = activityManager == null ? null : activityManager.getRunningAppProcesses();
        if (processes != null) {
            int pid = Process.myPid();
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.pid == pid) {
                    return info.processName;
                }
            }
        }
        return null;
    }
}
