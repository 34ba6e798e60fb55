/*
 * Declares the HTTP endpoints as Retrofit methods that return RxJava Observables, so each call is
 * only a description until something subscribes. Paths are relative, so the base URL comes from
 * whichever service builder creates the implementation; SubColumnModel obtains it through
 * ApixhncloudApi.getService. GET endpoints send their parameters in the query string, either as a
 * whole map or as separate named arguments, while the single POST endpoint sends a form-encoded
 * field map.
 */
package cn.com.elrotor.mobile.xhnnews.api;

import cn.com.elrotor.mobile.common.beans.NewsListBean;
import cn.com.elrotor.mobile.common.beans.subcolumn.SubColumnPackage;
import cn.com.elrotor.mobile.network.beans.BaseBean;
import cn.com.elrotor.mobile.xhnnews.api.beans.DingyueListBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * 接口(Retrofit形式传参)
 */
public interface QxrmtApiInterface {
    /**
     * 获取订阅列表
     *
     * @param queryMap 键值对集合
     * @return 带返回参数的被观察者对象
     */
    @GET("app/getmenu")
    Observable<DingyueListBean> getMenu(@QueryMap Map<String, String> queryMap);

    /**
     * 获取子栏目列表
     *
     * @param queryMap 键值对集合
     * @return 带返回参数的被观察者
     */
    @GET("news/getcate")
    Observable<SubColumnPackage> getSubColumnCategories(@QueryMap Map<String, String> queryMap);

    /**
     * 获取新闻列表
     *
     * @param classid 栏目id
     */
    @GET("news/getlist")
    Observable<NewsListBean> getNewsList(@Query("appid") String appid, @Query("classid") String classid, @Query("page") String page, @Query("rtime") String rtime, @Query("from") String from);

    /**
     * The argument order differs from getNewsList: from comes before page here, and both are
     * passed positionally, so callers must follow this order.
     */
    @GET("topic/getList")
    Observable<NewsListBean> getTopicList(@Query("appid") String appId, @Query("classid") String classId, @Query("from") String from, @Query("page") String page);

    /**
     * Needs only the app id, a leader id and a page; there is no classid or rtime parameter.
     */
    @GET("leader/getleadernews")
    Observable<NewsListBean> getLeaderNews(@Query("appid") String appid, @Query("leader_id") String leader_id, @Query("page") String page);


    /**
     * Pages through the push list with just the app id and the page number.
     */
    @GET("push/getlist")
    Observable<NewsListBean> getPushList(@Query("appid") String appid, @Query("page") String page);

    /**
     * 发表看法（content）
     */
    @FormUrlEncoded
    @POST("xiangwen/write")
    Observable<BaseBean> write(@FieldMap Map<String, String> params);
}
