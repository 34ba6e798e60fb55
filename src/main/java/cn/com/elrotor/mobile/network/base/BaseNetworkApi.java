/*
 * Holds static networking state shared by every API subclass: identity values set by init, one
 * OkHttpClient that adds a User-Agent header, and a cache of Retrofit instances keyed by base URL.
 * Subclasses pass their formal URL through baseUrl and then call getRetrofit to create services.
 * The interceptor reads uaKey and version on each request, so init must run before the first
 * request or empty values are sent.
 */
package cn.com.elrotor.mobile.network.base;

import android.text.TextUtils;

import cn.com.elrotor.mobile.base.application.BaseApplication;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * 网络请求基类：公共参数、User-Agent、Retrofit 实例与线程调度
 */
public abstract class BaseNetworkApi {
    /**
     * 设置了这个系统属性（如 http://127.0.0.1:8080/）时，它替换每个接口的基础地址
     */
    public static final String SERVER_PROPERTY = "xhn.server";
    private static String uaKey = "";
    private static String appid = "";
    public static String version = "";

    /**
     * Guarded by the synchronized getRetrofit; keys are the exact base URL strings, one Retrofit
     * per distinct string.
     */
    private static final Map<String, Retrofit> retrofits = new HashMap<>();
    /**
     * Built lazily once and shared by every cached Retrofit, so all hosts use the same interceptor
     * and connection pool.
     */
    private static OkHttpClient okHttpClient;

    /**
     * 网络请求基础参数配置
     */
    public static void init(String uaKey, String appid, String version) {
        BaseNetworkApi.uaKey = uaKey;
        BaseNetworkApi.appid = appid;
        BaseNetworkApi.version = version;
    }

    /**
     * 是否使用正式环境（非调试模式）；为 false 时调用方改用测试地址
     */
    public static boolean isFormalEnvironment() {
        return !BaseApplication.isDebug();
    }

    /**
     * 公共参数：每次返回一个新的可修改的集合
     */
    public static Map<String, String> getCommonParams() {
        // Values are read at call time, so params built before init carry empty appid and version.
        Map<String, String> params = new HashMap<>();
        params.put("appid", appid);
        params.put("version", version);
        return params;
    }

    /**
     * 接口的基础地址，设置了 {@link #SERVER_PROPERTY} 时用它替换
     */
    protected static String baseUrl(String url) {
        String server = System.getProperty(SERVER_PROPERTY);
        // TextUtils.isEmpty treats an unset (null) property and an empty one alike, e.g. with none
        // set the given url is returned unchanged.
        return TextUtils.isEmpty(server) ? url : server;
    }

    /**
     * synchronized so two threads never build two clients or two Retrofits for the same base URL.
     */
    protected static synchronized Retrofit getRetrofit(String baseUrl) {
        Retrofit retrofit = retrofits.get(baseUrl);
        if (retrofit == null) {
            if (okHttpClient == null) {
                okHttpClient = new OkHttpClient.Builder()
                        .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                                .header("User-Agent", uaKey + "/" + version + " (Android)")
                                .build()))
                        .build();
            }
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(okHttpClient)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            retrofits.put(baseUrl, retrofit);
        }
        return retrofit;
    }

    /**
     * 在 io 线程请求、主线程回调，并订阅给定的 observer
     */
    public static <T> ObservableTransformer<T, T> applySchedulers(final Observer<T> observer) {
        // Applying the transformer subscribes the given observer at once and also returns the
        // scheduled observable; subscribing to the returned one again starts a second request.
        return upstream -> {
            Observable<T> observable = upstream.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
            observable.subscribe(observer);
            return observable;
        };
    }
}
