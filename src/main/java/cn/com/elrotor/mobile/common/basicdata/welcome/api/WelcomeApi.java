/*
 * Fetches splash-page data from one of two backends: requestWelcome picks the CGI platform when
 * BaseApplication.sIsXinhunan is true and the cloud API otherwise. Each request starts from its
 * backend's common parameters and adds its own fields. It then builds the call through
 * WelcomeApiInterface and passes it, with the caller's observer, to
 * BaseNetworkApi.applySchedulers. The methods return nothing, so results reach the caller only
 * through that observer.
 */
package cn.com.elrotor.mobile.common.basicdata.welcome.api;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.util.Tools;
import cn.com.elrotor.mobile.network.base.BaseNetworkApi;
import cn.com.elrotor.mobile.network.observer.NetworkObserver;
import cn.com.elrotor.mobile.network.xhn.CgiApi;
import cn.com.elrotor.mobile.network.xhncloud.ApixhncloudApi;

import io.reactivex.Observable;

import java.util.Map;

public class WelcomeApi {

    /**
     * 启动页获取接口（央视云和统一平台）
     *
     * @param observer
     */
    public static void requestWelcome(NetworkObserver observer) {
        // The flag alone decides the backend, and both branches take the same observer, so callers
        // need not know which backend answered.
        if (BaseApplication.sIsXinhunan) {
            requestCgiWelcome(observer);
        } else {
            requestCloudWelcome(observer);
        }
    }

    /**
     * 获取启动页信息（央视云）
     *
     * @param observer
     */
    public static void requestCloudWelcome(NetworkObserver observer) {
        Map<String, String> urlMapData = ApixhncloudApi.getCommonParams();
        urlMapData.put("phone", "android");
        urlMapData.put("os", "android");
        // Concatenating with an empty string turns the integer version code into text, e.g. 42
        // becomes "42".
        urlMapData.put("version", "" + Tools.getVersionCode());
        Observable observable = ApixhncloudApi.getService(WelcomeApiInterface.class).fetchCloudWelcome(urlMapData);
        observable.compose(BaseNetworkApi.applySchedulers(observer));
    }

    /**
     * 获取启动页信息（统一平台）
     *
     * @param observer
     */
    public static void requestCgiWelcome(NetworkObserver observer) {

        Map<String, String> urlMapData = CgiApi.getCommonParams();
        // The CGI call names its operation in the action parameter and sends the device id as
        // udid, where the cloud call sends a version instead.
        urlMapData.put("action", "get_index_lbo");
        urlMapData.put("phone_title", "android");
        urlMapData.put("udid", Tools.getDeviceId());
        Observable observable = CgiApi.getService(WelcomeApiInterface.class).fetchCgiWelcome(urlMapData);
        observable.compose(BaseNetworkApi.applySchedulers(observer));
    }

}
