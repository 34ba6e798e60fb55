package cn.com.elrotor.mobile.common.basicdata.welcome.api;

import cn.com.elrotor.mobile.common.basicdata.welcome.bean.WelcomeBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * 启动页信息接口
 */
public interface WelcomeApiInterface {
    /**
     * 启动页信息（央视云）
     */
    @GET("app/getwelcome")
    Observable<WelcomeBean> fetchCloudWelcome(@QueryMap Map<String, String> param);

    /**
     * 启动页信息（统一平台），action 为 get_index_lbo
     */
    @GET("wxhnpush.php")
    Observable<WelcomeBean> fetchCgiWelcome(@QueryMap Map<String, String> param);
}
