/*
 * Stand-in for Umeng's UMConfigure (com.umeng.commonsdk, not served): records how the SDK was
 * started and whether its log is on. Nothing is sent anywhere.
 */
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    private static boolean sInited;
    private static int sDeviceType;
    private static boolean sLogEnabled;

    public static void init(Context context, int deviceType, String pushSecret) {
        sInited = true;
        sDeviceType = deviceType;
    }

    public static void setLogEnabled(boolean enabled) {
        sLogEnabled = enabled;
    }

    public static boolean isInited() {
        return sInited;
    }

    public static int getDeviceType() {
        return sDeviceType;
    }

    public static boolean isLogEnabled() {
        return sLogEnabled;
    }
}
