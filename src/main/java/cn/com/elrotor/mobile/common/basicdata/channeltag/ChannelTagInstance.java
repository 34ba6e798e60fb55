/*
 * Holds the app-wide channel tag list as a lazily created singleton model. It fetches tags through
 * CgiNewsListApiInterface, indexes each tag's sub-classes by classid, and passes results to the
 * listeners of its base model. Loading starts when the instance is built and repeats on refresh
 * and each time the app comes to the foreground, through the ForegroundManager listener registered
 * in the constructor. getClasses reads the index filled by onSuccess.
 */
package cn.com.elrotor.mobile.common.basicdata.channeltag;

import android.util.Log;

import cn.com.elrotor.mobile.base.foreground.ForegroundManager;
import cn.com.elrotor.mobile.base.modelv2.MvvmBaseModel;
import cn.com.elrotor.mobile.common.api.CgiNewsListApiInterface;
import cn.com.elrotor.mobile.network.base.BaseNetworkApi;
import cn.com.elrotor.mobile.network.observerv2.BaseObserver;
import cn.com.elrotor.mobile.network.xhn.CgiApi;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

/**
 * 频道标签列表,获取列表页的"频道Tab标签"和"二级分类标签"用
 */
public final class ChannelTagInstance extends MvvmBaseModel<ChannelTagListBean, List<ChannelTagListBean.Datum>>
               implements ForegroundManager.Listener{
    private final static String PREF_KEY = "pref_key_sub_channel";
    public final static String DEFAULT_SUB_KEY = null;
    public static final String TAG = "ChannelTagInstance";
    /**
     * Maps a top-level classid to its sub-class list; entries are overwritten per id on each
     * success and never removed, so ids missing from a later response keep their old list.
     */
    private HashMap<String, List<ChannelTagListBean.Clas>> classesById = new HashMap<>();

    //---------------------单例-----------------------
    private ChannelTagInstance() {
       super(ChannelTagListBean.class,false,PREF_KEY,DEFAULT_SUB_KEY);
       getCachedDataAndLoad();
       ForegroundManager.getInstance().addListener(this);
    }

    private static volatile ChannelTagInstance instance;

    /**
     * Double-checked locking; the volatile field keeps other threads from seeing a partly built
     * instance.
     */
    public static ChannelTagInstance getInstance() {
        if (instance == null)
            synchronized (ChannelTagInstance.class) {
                if (instance == null)
                    instance = new ChannelTagInstance();
            }
        return instance;
    }


    //---------------------实现-----------------------

    @Override
    public void load() {
        // Requests the get_class_sub action with CgiApi.version; the observer is given this model
        // as its second argument.
        Observable observable = CgiApi.getService(CgiNewsListApiInterface.class)
                     .fetchChannelTags(CgiApi.version,"get_class_sub");
        CgiApi.getInstance();
        observable.compose(BaseNetworkApi.applySchedulers(new BaseObserver(null,this)));
    }

    @Override
    public void onSuccess(ChannelTagListBean bean, boolean isFromCache) {
        // A null or empty response leaves the index unchanged, yet listeners are still notified,
        // with null data when the bean itself is null.
        if (bean != null
                && bean.data != null
                && bean.data.size() > 0) {
            for (ChannelTagListBean.Datum datum : bean.data) {
                classesById.put(datum.classId, datum.classes);
            }
        }
        notifyResultToListeners(bean,bean == null ? null : bean.data,isFromCache);
    }

    @Override
    public void onFailure(Throwable e) {
        e.printStackTrace();
        Log.e(TAG,"Message:" + e.getMessage());
    }

    @Override
    public void refresh() {
        load();
    }

    @Override
    public void onBecameForeground() {
        load();
    }

    @Override
    public void onBecameBackground() {

    }

    /**
     * Returns null for an unknown classid or before the first success.
     */
    public List<ChannelTagListBean.Clas> getClasses(String classId) {
        return classesById.get(classId);
    }
}
