/*
 * Abstract model that first delivers a cached or bundled JSON snapshot to onSuccess with
 * isFromCache true, then calls load. Subclasses convert each bean into D and call
 * notifyResultToListeners. That method stores fresh beans as JSON under cachedPreferenceKey and
 * passes the data to every registered listener.
 */
package cn.com.elrotor.mobile.base.modelv2;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.base.util.GsonUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * MVVM 数据模型基类：T 为接口返回的 bean，D 为交给监听者的数据。
 * 新数据的 json 缓存在偏好设置的 cachedPreferenceKey 下，下次启动先用缓存（没有缓存时用预置的 json），再从网络加载。
 */
public abstract class MvvmBaseModel<T, D> {
    private final Class<T> clazz;
    protected final boolean isPaging;
    private final String cachedPreferenceKey;
    private final String apkPredefinedData;
    /**
     * Copy-on-write, so a listener can register while a notification loop is running.
     */
    private final List<IBaseModelListener<D>> listeners = new CopyOnWriteArrayList<>();

    public MvvmBaseModel(Class<T> clazz, boolean isPaging, String cachedPreferenceKey, String apkPredefinedData) {
        this.clazz = clazz;
        this.isPaging = isPaging;
        this.cachedPreferenceKey = cachedPreferenceKey;
        this.apkPredefinedData = apkPredefinedData;
    }

    public void register(IBaseModelListener<D> listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * 先把缓存或预置数据交给 onSuccess(bean, true)，再加载
     */
    public void getCachedDataAndLoad() {
        String json = null;
        // A null key turns caching off: nothing is read here and nothing is written in
        // notifyResultToListeners.
        if (cachedPreferenceKey != null) {
            json = preferences().getString(cachedPreferenceKey, null);
        }
        // An empty cache and a missing cache both fall back to the bundled data.
        if (TextUtils.isEmpty(json)) {
            json = apkPredefinedData;
        }
        if (!TextUtils.isEmpty(json)) {
            T bean = GsonUtils.fromLocalJson(json, clazz);
            // A snapshot that fails to parse is skipped, and load still runs.
            if (bean != null) {
                onSuccess(bean, true);
            }
        }
        // Runs even after a snapshot was delivered, so listeners may receive two results in a row.
        load();
    }

    public abstract void load();

    public abstract void refresh();

    public abstract void onSuccess(T bean, boolean isFromCache);

    public abstract void onFailure(Throwable e);

    /**
     * 缓存新数据的 json，并通知监听者
     */
    protected void notifyResultToListeners(T bean, D data, boolean isFromCache) {
        // Cache-sourced results are not written back, and a null bean writes nothing, but
        // listeners are notified in every case.
        if (!isFromCache && bean != null && cachedPreferenceKey != null) {
            preferences().edit().putString(cachedPreferenceKey, GsonUtils.toJson(bean)).apply();
        }
        for (IBaseModelListener<D> listener : listeners) {
            // No paging result is passed here, so listeners receive an empty array.
            listener.onLoadFinish(this, data);
        }
    }

    /**
     * Opens the same file as SharedPreferencesTools' app settings through the application
     * instance, so BaseApplication.onCreate must already have run.
     */
    private static SharedPreferences preferences() {
        return BaseApplication.INSTANCE.getSharedPreferences(SharedPreferencesTools.PREFERENCE_NAME, Context.MODE_PRIVATE);
    }
}
