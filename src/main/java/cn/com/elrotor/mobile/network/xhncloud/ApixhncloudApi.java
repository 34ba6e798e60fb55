/*
 * Singleton for the cloud API host. Its static getService gets the base URL through the instance,
 * so the host comes from baseUrl and follows the server property when set.
 */
package cn.com.elrotor.mobile.network.xhncloud;

import cn.com.elrotor.mobile.network.base.BaseNetworkApi;

/**
 * 央视云接口
 */
public class ApixhncloudApi extends BaseNetworkApi {
    private static final String FORMAL_URL = "https://cloud.news.example/api/";
    /**
     * volatile ensures the double-checked lock never hands out a partly built instance.
     */
    private static volatile ApixhncloudApi instance;

    private ApixhncloudApi() {
    }

    public static ApixhncloudApi getInstance() {
        if (instance == null) {
            synchronized (ApixhncloudApi.class) {
                if (instance == null) {
                    instance = new ApixhncloudApi();
                }
            }
        }
        return instance;
    }

    /**
     * 本接口的基础地址
     */
    public String getBaseUrl() {
        return baseUrl(FORMAL_URL);
    }

    public static <T> T getService(Class<T> service) {
        return getRetrofit(getInstance().getBaseUrl()).create(service);
    }

    /**
     * 服务创建之后的处理：本接口没有需要额外做的事
     */
    public static void afterServiceCreated() {
    }
}
