/*
 * Observer that forwards each result and error to a MvvmBaseModel. Its subscription is registered
 * with an optional BaseModel, which then holds the Disposable.
 */
package cn.com.elrotor.mobile.network.observerv2;

import cn.com.elrotor.mobile.base.model.BaseModel;
import cn.com.elrotor.mobile.base.modelv2.MvvmBaseModel;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 把接口结果交给 MvvmBaseModel：成功 onSuccess(bean, false)，失败 onFailure(e)
 */
public class BaseObserver<T> implements Observer<T> {
    private BaseModel baseModel;
    private MvvmBaseModel mvvmBaseModel;

    public BaseObserver(BaseModel baseModel, MvvmBaseModel mvvmBaseModel) {
        this.baseModel = baseModel;
        this.mvvmBaseModel = mvvmBaseModel;
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (baseModel != null) {
            baseModel.addDisposable(d);
        }
    }

    @Override
    public void onNext(T t) {
        // Every value is passed on with false as the second argument.
        mvvmBaseModel.onSuccess(t, false);
    }

    @Override
    public void onError(Throwable e) {
        // mvvmBaseModel must be non-null; unlike baseModel it is never checked.
        mvvmBaseModel.onFailure(e);
    }

    @Override
    public void onComplete() {
    }
}
