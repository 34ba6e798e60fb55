/*
 * Lazy double-checked singleton for the cgi host. getService is static and goes through the shared
 * Retrofit cache, so it never touches the instance.
 */
package cn.com.elrotor.mobile.network.xhn;

import cn.com.elrotor.mobile.network.base.BaseNetworkApi;

/**
 * 统一平台（cgi）接口
 */
public class CgiApi extends BaseNetworkApi {
    private static final String FORMAL_URL = "https://cgi.newsapp.example/";
    /**
     * volatile ensures the double-checked lock never hands out a partly built instance.
     */
    private static volatile CgiApi instance;

    private CgiApi() {
    }

    public static CgiApi getInstance() {
        if (instance == null) {
            synchronized (CgiApi.class) {
                if (instance == null) {
                    instance = new CgiApi();
                }
            }
        }
        return instance;
    }

    public static <T> T getService(Class<T> service) {
        return getRetrofit(baseUrl(FORMAL_URL)).create(service);
    }
}
