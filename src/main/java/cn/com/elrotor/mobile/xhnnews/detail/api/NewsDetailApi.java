/*
 * Declares the Retrofit calls for the news detail, detail text, like and leader-info endpoints,
 * and wraps each one in a static method that builds its parameters and subscribes the given
 * observer. Every call starts from ApixhncloudApi's common parameters, adds its own pairs through
 * params(), and hands scheduling and subscription to BaseNetworkApi.applySchedulers.
 */
package cn.com.elrotor.mobile.xhnnews.detail.api;

import cn.com.elrotor.mobile.network.base.BaseNetworkApi;
import cn.com.elrotor.mobile.network.beans.BaseBean;
import cn.com.elrotor.mobile.network.observer.NetworkObserver;
import cn.com.elrotor.mobile.network.xhncloud.ApixhncloudApi;
import cn.com.elrotor.mobile.xhnnews.detail.bean.DetailTextBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * 新闻详情接口（央视云）：详情与详情文字、点赞、云端领导平台信息
 */
public class NewsDetailApi {

    public interface Service {
        /** 详情 json（正文 Base64），count 为相关新闻条数 */
        @GET("news/getdetail")
        Observable<String> getDetail(@QueryMap Map<String, String> param);

        @GET("news/getdetailtext")
        Observable<DetailTextBean> getDetailText(@QueryMap Map<String, String> param);

        /**
         * Form-encoded POST, so the parameters travel in the request body as fields rather than in
         * the query string.
         */
        @FormUrlEncoded
        @POST("news/support")
        Observable<BaseBean> support(@FieldMap Map<String, String> param);

        @GET("leader/getinfo")
        Observable<String> getCloudLeaderInfo(@QueryMap Map<String, String> param);
    }

    public static void getDetailData(String id, String zt, int count, NetworkObserver<Object> observer, String classId) {
        // A null zt or classid is left out of the query instead of being sent.
        service().getDetail(params("id", id, "zt", zt, "count", String.valueOf(count), "classid", classId))
                .compose(BaseNetworkApi.applySchedulers(observer));
    }

    public static void getDetailText(String id, String zt, String classId, NetworkObserver<DetailTextBean> observer) {
        service().getDetailText(params("id", id, "zt", zt, "classid", classId))
                .compose(BaseNetworkApi.applySchedulers(observer));
    }

    public static void supportNews(String id, NetworkObserver<Object> observer) {
        service().support(params("id", id)).compose(BaseNetworkApi.applySchedulers(observer));
    }

    public static void getCloudLeaderInfo(String id, NetworkObserver<Object> observer) {
        service().getCloudLeaderInfo(params("id", id)).compose(BaseNetworkApi.applySchedulers(observer));
    }

    private static Service service() {
        return ApixhncloudApi.getService(Service.class);
    }

    /** 公共参数加上给出的键值（值为 null 的不传） */
    private static Map<String, String> params(String... keyValues) {
        // The common parameters are filled in first, so a pair given here with the same key
        // overwrites the common value.
        Map<String, String> params = ApixhncloudApi.getCommonParams();
        // Arguments come as key, value pairs; an odd count makes keyValues[i + 1] throw
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < keyValues.length; i += 2) {
            if (keyValues[i + 1] != null) {
                params.put(keyValues[i], keyValues[i + 1]);
            }
        }
        return params;
    }
}
