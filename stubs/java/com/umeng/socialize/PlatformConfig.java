/*
 * Stand-in for Umeng share's PlatformConfig (com.umeng.socialize, not served): records the app keys
 * of each share platform. Nothing is sent anywhere.
 */
package com.umeng.socialize;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PlatformConfig {

    private static final Map<String, List<String>> CONFIGS = new HashMap<>();

    public static void setWeixin(String appId, String appSecret) {
        CONFIGS.put("WEIXIN", Arrays.asList(appId, appSecret));
    }

    public static void setSinaWeibo(String appKey, String appSecret, String redirectUrl) {
        CONFIGS.put("SINA", Arrays.asList(appKey, appSecret, redirectUrl));
    }

    public static void setQQZone(String appId, String appKey) {
        CONFIGS.put("QZONE", Arrays.asList(appId, appKey));
    }

    /** @param platform "WEIXIN", "SINA" or "QZONE"; null when that platform was never set */
    public static List<String> getConfig(String platform) {
        return CONFIGS.get(platform);
    }
}
