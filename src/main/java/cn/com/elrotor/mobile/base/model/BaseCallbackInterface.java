package cn.com.elrotor.mobile.base.model;

/**
 * 数据请求回调：先 onSuccess 或 onFailure，最后 onFinish
 */
public interface BaseCallbackInterface<T> {
    void onSuccess(T t);

    void onFailure(T t);

    void onFinish();
}
