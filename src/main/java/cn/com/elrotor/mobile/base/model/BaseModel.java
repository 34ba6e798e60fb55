/*
 * Holds a context and a CompositeDisposable of request subscriptions; destroy clears the
 * subscriptions and drops the context.
 */
package cn.com.elrotor.mobile.base.model;

import android.content.Context;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * 数据模型基类：持有发起请求的 context，收集请求的订阅，destroy 时全部取消
 */
public class BaseModel {
    protected Context context;
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * 网络请求订阅时加入，页面销毁调用 destroy 后不再回调
     */
    public void addDisposable(Disposable disposable) {
        compositeDisposable.add(disposable);
    }

    public void destroy() {
        // clear disposes the current items but leaves the container usable, so a shared model can
        // take new requests after destroy.
        compositeDisposable.clear();
        context = null;
    }
}
