/*
 * Sends three account requests (SMS code, phone binding and password reset) through one helper.
 * The helper shows a waiting dialog, subscribes through a single static model, and turns failure
 * beans into each request's result type. requestActivity and model are static, so finishRequest
 * only reaches the activity that started the most recent request, and release clears the model for
 * every caller. Callers are expected to call finishRequest from onFinish and release when their
 * screen is destroyed.
 */
package cn.com.elrotor.loginutil;

import cn.com.elrotor.loginutil.bean.SMSCodePackage;
import cn.com.elrotor.loginutil.bean.UserLoginPackage;
import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity;
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface;
import cn.com.elrotor.mobile.base.model.BaseModel;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.network.base.BaseNetworkApi;
import cn.com.elrotor.mobile.network.beans.BaseBean;
import cn.com.elrotor.mobile.network.observer.NetworkObserver;
import cn.com.elrotor.mobile.network.xhncloud.ApixhncloudApi;

import io.reactivex.Observable;

import java.util.Map;
import java.util.function.Function;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 账号请求：短信验证码、绑定手机号、重置密码。请求时页面显示等待对话框，页面在回调里调用 finishRequest 隐藏它；
 * 页面销毁时调用 release，未完成的请求不再回调
 */
public class LoginUtil {
    /**
     * Shared by every request from every screen, so a release from one screen clears the model
     * that other screens' requests were given.
     */
    private static final BaseModel model = new BaseModel();
    /**
     * Holds the activity that started the most recent request; release nulls it so the finished
     * screen is not kept referenced.
     */
    private static BaseSlideBackActivity requestActivity;

    /**
     * Retrofit form posts; each call sends the common parameter map along with its named fields.
     */
    interface LoginApiInterface {
        @FormUrlEncoded
        @POST("user/getsmscode")
        Observable<SMSCodePackage> requestSmsCode(@FieldMap Map<String, String> param, @Field("type") String type,
                                                  @Field("phone") String phone);

        @FormUrlEncoded
        @POST("user/bindphone")
        Observable<UserLoginPackage> bindPhone(@FieldMap Map<String, String> param, @Field("phone") String phone,
                                               @Field("code") String code, @Field("uid") String uid,
                                               @Field("screen_name") String screenName,
                                               @Field("profile_image_url") String profileImageUrl,
                                               @Field("logintype") String loginType);

        @FormUrlEncoded
        @POST("user/resetpassword")
        Observable<UserLoginPackage> resetPassword(@FieldMap Map<String, String> param, @Field("phone") String phone,
                                                   @Field("code") String code, @Field("password") String password);
    }

    /**
     * Asks the shared cloud API for a service instance of this interface on every call.
     */
    private static LoginApiInterface service() {
        return ApixhncloudApi.getService(LoginApiInterface.class);
    }

    /**
     * 获取短信验证码，type：2 找回密码，3 绑定手机号
     */
    public static void requestSmsCode(BaseSlideBackActivity activity, String type, String phone,
                                      BaseCallbackInterface<SMSCodePackage> callback) {
        request(activity, service().requestSmsCode(ApixhncloudApi.getCommonParams(), type, phone),
                SMSCodePackage::new, callback);
    }

    /**
     * 把手机号绑定到第三方登录（loginType）的账号，成功后保存登录用户的资料，即为已登录
     */
    public static void bindPhoneNumber(final BaseSlideBackActivity activity, String phone, String code, String uid,
                                       String screenName, String profileImageUrl, String loginType,
                                       BaseCallbackInterface<UserLoginPackage> callback) {
        // doOnNext runs before the observer sees the item. A status of 1 with data therefore
        // stores the profile, including the token that isLogin checks, before callback.onSuccess
        // fires.
        Observable<UserLoginPackage> observable = service().bindPhone(ApixhncloudApi.getCommonParams(), phone, code,
                uid, screenName, profileImageUrl, loginType).doOnNext(u -> {
            if (u.status == 1 && u.data != null) {
                SharedPreferencesTools.setUserInfo(activity, u.data);
            }
        });
        request(activity, observable, UserLoginPackage::new, callback);
    }

    /**
     * 用找回密码的验证码给手机号的账号设置新密码
     */
    public static void resetPassword(BaseSlideBackActivity activity, String phone, String code, String password,
                                     BaseCallbackInterface<UserLoginPackage> callback) {
        request(activity, service().resetPassword(ApixhncloudApi.getCommonParams(), phone, code, password),
                UserLoginPackage::new, callback);
    }

    /**
     * 隐藏请求时显示的等待对话框
     */
    public static void finishRequest() {
        if (requestActivity != null) {
            requestActivity.dismissCustomDialog();
        }
    }

    public static void release() {
        model.destroy();
        requestActivity = null;
    }

    /**
     * Records the activity and shows the dialog before subscribing. Success passes the typed bean
     * straight through. Failure wraps the generic BaseBean with the given constructor, e.g.
     * UserLoginPackage::new, so the callback receives type T. The dialog is not hidden here; the
     * callback's onFinish must call finishRequest.
     */
    private static <T extends BaseBean> void request(BaseSlideBackActivity activity, Observable<T> observable,
                                                     final Function<BaseBean, T> failure,
                                                     final BaseCallbackInterface<T> callback) {
        requestActivity = activity;
        // The activity must be non-null, since the dialog is shown on it.
        activity.showCustomDialog(R.string.login_util_requesting);
        observable.compose(BaseNetworkApi.applySchedulers(new NetworkObserver<T>(model) {
            @Override
            public void onSuccess(T t) {
                callback.onSuccess(t);
            }

            @Override
            public void onFailure(BaseBean baseBean) {
                callback.onFailure(failure.apply(baseBean));
            }

            @Override
            public void onFinish() {
                callback.onFinish();
            }
        }));
    }
}
