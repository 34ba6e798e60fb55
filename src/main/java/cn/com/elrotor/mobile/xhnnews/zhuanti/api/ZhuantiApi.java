/*
 * Two static methods read a topic by id from two backends. getZhuanti uses the CGI service with
 * action get_zhuanti. getZhuantiFromUrl uses the xhncloud service's topic/getinfo, with an
 * optional from value. Each builds its own common parameters, adds the id, and composes the
 * returned Observable with BaseNetworkApi.applySchedulers around the caller's observer.
 */
package cn.com.elrotor.mobile.xhnnews.zhuanti.api;

import cn.com.elrotor.mobile.network.base.BaseNetworkApi;
import cn.com.elrotor.mobile.network.observer.NetworkObserver;
import cn.com.elrotor.mobile.network.xhn.CgiApi;
import cn.com.elrotor.mobile.network.xhncloud.ApixhncloudApi;
import cn.com.elrotor.mobile.xhnnews.zhuanti.bean.XhnCloudZhuantiPackage;
import cn.com.elrotor.mobile.xhnnews.zhuanti.bean.Xhn_Zhuanti;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * 专题接口
 */
public class ZhuantiApi {

	/**
	 * Retrofit service declaration; both calls send all their parameters as query strings.
	 */
	interface ZhuantiApiInterface {
		@GET("wxhnpush.php")
		Observable<Xhn_Zhuanti> getZhuanti(@QueryMap Map<String, String> params);

		@GET("topic/getinfo")
		Observable<XhnCloudZhuantiPackage> getZhuantiFromUrl(@QueryMap Map<String, String> params);
	}

	/**
	 * 读取专题（统一平台）
	 */
	public static void getZhuanti(int id, NetworkObserver observer) {
		Map<String, String> params = CgiApi.getCommonParams();
		params.put("action", "get_zhuanti");
		params.put("id", String.valueOf(id));
		Observable observable = CgiApi.getService(ZhuantiApiInterface.class).getZhuanti(params);
		observable.compose(BaseNetworkApi.applySchedulers(observer));
	}

	/**
	 * 读取专题（央视云）
	 *
	 * @param from 来源
	 */
	public static void getZhuantiFromUrl(int id, NetworkObserver observer, String from) {
		Map<String, String> params = ApixhncloudApi.getCommonParams();
		params.put("id", String.valueOf(id));
		// The from key is added only when the argument is non-null.
		if (from != null) {
			params.put("from", from);
		}
		Observable observable = ApixhncloudApi.getService(ZhuantiApiInterface.class).getZhuantiFromUrl(params);
		observable.compose(BaseNetworkApi.applySchedulers(observer));
	}
}
