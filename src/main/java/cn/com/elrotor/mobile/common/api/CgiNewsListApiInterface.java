/*
 * Retrofit declaration of a GET to wxhnpush.php carrying version and action query parameters,
 * returning the parsed channel tag list as an Observable.
 */
package cn.com.elrotor.mobile.common.api;

import cn.com.elrotor.mobile.common.basicdata.channeltag.ChannelTagListBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface CgiNewsListApiInterface {
    /**
     * 获取频道标签列表
     */
    @GET("wxhnpush.php")
    Observable<ChannelTagListBean> fetchChannelTags(@Query("version") String version, @Query("action") String action);
}
