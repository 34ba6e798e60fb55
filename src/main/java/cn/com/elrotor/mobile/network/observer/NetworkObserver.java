/*
 * Adapts an RxJava Observer to onSuccess and onFailure callbacks. Each subscription is registered
 * with the optional BaseModel so that BaseModel holds the Disposable.
 */
package cn.com.elrotor.mobile.network.observer;

import cn.com.elrotor.mobile.base.model.BaseModel;
import cn.com.elrotor.mobile.network.beans.BaseBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.IOException;

/**
 * 把接口结果交给 onSuccess，把失败的请求或 status 表示失败的 BaseBean 交给 onFailure，最后总是 onFinish
 */
public abstract class NetworkObserver<T> implements Observer<T> {
    protected BaseModel baseModel;

    public NetworkObserver(BaseModel baseModel) {
        this.baseModel = baseModel;
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (baseModel != null) {
            baseModel.addDisposable(d);
        }
    }

    @Override
    public void onNext(T t) {
        // Any BaseBean whose status is not 1 counts as a failure even though the request itself
        // succeeded; non-BaseBean values always go to onSuccess.
        if (t instanceof BaseBean && ((BaseBean) t).status != 1) {
            onFailure((BaseBean) t);
        } else {
            onSuccess(t);
        }
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        // An IOException becomes a fixed user-facing message; other errors use their own message,
        // and a null message becomes "null" through String.valueOf.
        String message = e instanceof IOException ? "网络连接失败，请稍后重试" : String.valueOf(e.getMessage());
        // Locally made failures use status 0 and errorCode -1.
        onFailure(new BaseBean(0, -1, message));
        // onFinish is called here because RxJava delivers either onError or onComplete, never
        // both.
        onFinish();
    }

    @Override
    public void onComplete() {
        onFinish();
    }

    public abstract void onSuccess(T t);

    public abstract void onFailure(BaseBean baseBean);

    public void onFinish() {
    }
}
