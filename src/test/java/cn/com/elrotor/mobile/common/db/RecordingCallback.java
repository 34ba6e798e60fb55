/*
 * Stores the last value passed to onSuccess and onFailure, and flags whether onNoRefresh and
 * onFinish were called, so tests can assert on a model's callbacks afterwards.
 */
package cn.com.elrotor.mobile.common.db;

import cn.com.elrotor.mobile.base.model.NoRefreshCallbackInterface;

/** Test helper: records what a model's callback was told. */
public class RecordingCallback<T> implements NoRefreshCallbackInterface<T> {
    /**
     * Stays null until onSuccess runs; a later call overwrites the earlier value.
     */
    public T success;
    public T failure;
    public boolean noRefresh;
    public boolean finished;

    @Override
    public void onSuccess(T t) {
        success = t;
    }

    @Override
    public void onFailure(T t) {
        failure = t;
    }

    @Override
    public void onNoRefresh() {
        noRefresh = true;
    }

    @Override
    public void onFinish() {
        finished = true;
    }
}
