/*
 * Retrofit interface that fetches a response body as a String from a full URL given with each
 * call.
 */
package cn.com.elrotor.mobile.common.api;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Url;

/**
 * 按完整地址取文本内容（详情页的样式与脚本等）
 */
public interface CustomApiInterface {
    @GET
    Observable<String> getString(@Url String url);
}
