package cn.com.elrotor.mobile.common.api;

import cn.com.elrotor.mobile.common.beans.NewsListBean;
import cn.com.elrotor.mobile.common.beans.XhnCloudAppConfigBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Query names differ from parameter names: orgId is sent as appid, channelId as classid and
 * titleFrom as from. fetchAppConfig sends the map entries unchanged.
 */
public interface XhnCloudNewsListApiInterface {
    /**
     * 获取文章显示列表
     */
    @GET("news/getlist")
    Observable<NewsListBean> fetchNewsList(@Query("appid") String orgId,
                                           @Query("classid")String channelId,
                                           @Query("from") String titleFrom);

    /**
     * 获取APP系统配置
     */
    @GET("app/getinfo")
    Observable<XhnCloudAppConfigBean> fetchAppConfig(@QueryMap Map<String,String> param);

}
