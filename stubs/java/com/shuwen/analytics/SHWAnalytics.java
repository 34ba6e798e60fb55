/*
 * Stand-in for Shuwen analytics' SHWAnalytics (com.shuwen.analytics, not served): records the config
 * it is started with. Nothing is sent anywhere.
 */
package com.shuwen.analytics;

import android.content.Context;

public class SHWAnalytics {

    private static SHWAnalyticsConfig sConfig;

    /** Starts analytics with the config. */
    public static void init(Context context, SHWAnalyticsConfig config) {
        sConfig = config;
    }

    /** The config analytics was started with, null before. */
    public static SHWAnalyticsConfig getConfig() {
        return sConfig;
    }
}
