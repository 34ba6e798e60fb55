/*
 * Holds the single cloud app configuration for the process and keeps it current. The first
 * getInstance builds it, which reads the cache and starts a load, and each return to the
 * foreground or call to refresh() loads again. load() sends the common cloud parameters to
 * fetchAppConfig, and the reply comes back through BaseObserver to onSuccess or onFailure.
 * onSuccess stores the data, notifies listeners, posts an XhnCloudAppConfigEvent on RxBus, may
 * fetch detail-page CSS and JS, and copies org_id into BaseApplication.orgId.
 */
package cn.com.elrotor.mobile.common.basicdata.xhncloudappconfig;

import android.text.TextUtils;
import android.util.Log;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.foreground.ForegroundManager;
import cn.com.elrotor.mobile.base.modelv2.MvvmBaseModel;
import cn.com.elrotor.mobile.base.rxbus.RxBus;
import cn.com.elrotor.mobile.common.api.XhnCloudNewsListApiInterface;
import cn.com.elrotor.mobile.common.beans.XhnCloudAppConfigBean;
import cn.com.elrotor.mobile.common.rxbusevent.XhnCloudAppConfigEvent;
import cn.com.elrotor.mobile.network.base.BaseNetworkApi;
import cn.com.elrotor.mobile.network.observerv2.BaseObserver;
import cn.com.elrotor.mobile.network.xhncloud.ApixhncloudApi;

import io.reactivex.Observable;

import java.util.Map;

/***
 * 央视云的配置单例类
 */
public final class XhnCloudAppConfigInstance extends MvvmBaseModel<XhnCloudAppConfigBean, XhnCloudAppConfigBean.AppConfigData> implements ForegroundManager.Listener {
    public static final String TAG = "XhnCloudAppConfig";
    private static final String PREF_KEY = "pref_key_xhn_cloud_app_config";
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile XhnCloudAppConfigInstance instance = null;
    private XhnCloudAppConfigBean.AppConfigData appConfigData;
    private NewsDetailCssAndJsModel newsDetailModel;

    /**
     * Construction has side effects: it calls getCachedDataAndLoad from the base model and
     * registers this object as a ForegroundManager listener.
     */
    private XhnCloudAppConfigInstance() {
        super(XhnCloudAppConfigBean.class, false, PREF_KEY, "");
        getCachedDataAndLoad();
        ForegroundManager.getInstance().addListener(this);
    }

    public static XhnCloudAppConfigInstance getInstance() {
        if (instance == null) {
            synchronized (XhnCloudAppConfigInstance.class) {
                if (instance == null) {
                    instance = new XhnCloudAppConfigInstance();
                }
            }
        }
        return instance;
    }

    @Override
    public void onSuccess(XhnCloudAppConfigBean result, boolean bFromCache) {
        if (result != null && result.data != null) {
            appConfigData = result.data;
        } else {
            // A null result or missing data returns before anything else. Listeners, the RxBus
            // event and orgId are then untouched, and the earlier appConfigData is kept.
            return;
        }

        notifyResultToListeners(result, appConfigData, bFromCache);
        RxBus.getDefault().post(new XhnCloudAppConfigEvent());
        // CSS and JS are fetched only when sIsXinhunan is false and content_css or content_js is
        // non-empty. The model is created once and reused for later configs.
        if (!BaseApplication.sIsXinhunan) {
            //加载自定义样式与脚本
            if (appConfigData != null && (!TextUtils.isEmpty(appConfigData.content_css) || !TextUtils.isEmpty(appConfigData.content_js))) {
                if (newsDetailModel == null) {
                    newsDetailModel = new NewsDetailCssAndJsModel();
                }
                //加载详情页样式与脚本
                newsDetailModel.loadCssAndJs(appConfigData.content_css, appConfigData.content_js);
            }
        }

        // Runs on every accepted config, cached or fresh; e.g. an org_id of 12 sets
        // BaseApplication.orgId to 12, and a missing org_id sets it to 0.
        BaseApplication.orgId = appConfigData.org_id;
    }

    @Override
    public void load() {
        Map<String, String> urlMapData = ApixhncloudApi.getCommonParams();
        Observable observable = ApixhncloudApi.getService(XhnCloudNewsListApiInterface.class).fetchAppConfig(urlMapData);
        // afterServiceCreated runs between building the request and attaching the observer. The
        // BaseObserver is given this model, so replies return to onSuccess or onFailure.
        ApixhncloudApi.afterServiceCreated();
        observable.compose(BaseNetworkApi.applySchedulers(new BaseObserver(null, this)));
    }

    @Override
    public void onBecameForeground() {
        load();
    }

    @Override
    public void onBecameBackground() {
    }

    @Override
    public void onFailure(Throwable error) {
        error.printStackTrace();
        Log.e(TAG, String.valueOf(error.getMessage()));
    }

    @Override
    public void refresh() {
        load();
    }

    public XhnCloudAppConfigBean.AppConfigData getAppConfigData() {
        return appConfigData;
    }


}
