package com.voc.xhn.social_sdk_library;

/**
 * 分享配置
 */
public class ShareConfig {
    /**
     * 应用下载地址，APP分享时带上，启动时设置
     */
    public static String downloadUrl;
}
