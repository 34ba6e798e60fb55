/*
 * Creates Retrofit services on the shared cached client for this host; baseUrl swaps in the server
 * property when it is set.
 */
package cn.com.elrotor.mobile.network;

import cn.com.elrotor.mobile.network.base.BaseNetworkApi;

/**
 * 自定义地址的请求（接口方法用 @Url 给出完整地址）
 */
public class CustomApi extends BaseNetworkApi {
    private static final String FORMAL_URL = "https://cloud.news.example/";

    public static <T> T getService(Class<T> service) {
        return getRetrofit(baseUrl(FORMAL_URL)).create(service);
    }
}
