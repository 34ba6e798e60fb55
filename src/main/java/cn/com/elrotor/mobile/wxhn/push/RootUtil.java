/*
 * Checks a fixed list of nine su locations and reports root as soon as one exists as a regular
 * file; no match returns false.
 */
package cn.com.elrotor.mobile.wxhn.push;

import java.io.File;

/**
 * 判断设备是否已root：常见位置有su程序即视为已root
 */
public class RootUtil {
    static String[] suPaths = {"/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/sd/xbin/su",
            "/system/bin/failsafe/su", "/data/local/su", "/data/local/bin/su", "/data/local/xbin/su", "/su/bin/su"};

    public static boolean isDeviceRooted() {
        for (String path : suPaths) {
            // isFile skips directories and missing paths alike.
            if (new File(path).isFile()) {
                return true;
            }
        }
        return false;
    }
}
