/*
 * Starts a logcat child process that writes time-stamped lines to files/log/log.txt. isEnabled
 * ties this to debug mode, but start itself does not check it.
 */
package cn.com.elrotor.mobile.wxhn.widget;

import java.io.File;
import java.io.IOException;

import cn.com.elrotor.mobile.base.application.BaseApplication;

/**
 * 文件日志：调试模式下把本应用的日志写到 files/log/log.txt
 */
public class FileLogUtil {

    public static boolean isEnabled() {
        return BaseApplication.isDebug();
    }

    public static void start() {
        File dir = new File(BaseApplication.INSTANCE.getFilesDir(), "log");
        // The mkdirs result is not checked; it returns false when the directory already exists.
        dir.mkdirs();
        try {
            Runtime.getRuntime().exec(new String[]{"logcat", "-v", "time", "-f", new File(dir, "log.txt").getAbsolutePath()});
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
