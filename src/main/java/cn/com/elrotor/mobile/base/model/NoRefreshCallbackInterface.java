/*
 * Extends the request callback with a third outcome, used when the data is unchanged.
 */
package cn.com.elrotor.mobile.base.model;

/**
 * 数据未变化（无需刷新）时回调 onNoRefresh
 */
public interface NoRefreshCallbackInterface<T> extends BaseCallbackInterface<T> {
    void onNoRefresh();
}
