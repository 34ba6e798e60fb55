/*
 * Process-wide singleton holding the application context. Its init registers the device with the
 * Umeng push agent and only logs the outcome. Results arrive through the callback, and nothing is
 * stored or retried.
 */
package cn.com.elrotor.mobile.wxhn.push;

import android.content.Context;

import cn.com.elrotor.mobile.base.util.Logcat;

import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;

/**
 * 友盟推送配置
 */
public class UPushConfig {
    private static volatile UPushConfig instance;
    private final Context context;

    private UPushConfig(Context context) {
        // The application context keeps the static instance from holding an Activity.
        this.context = context.getApplicationContext();
    }

    public static UPushConfig getInstance(Context context) {
        if (instance == null) {
            synchronized (UPushConfig.class) {
                if (instance == null) {
                    // Only the context from the first call is used; later arguments are ignored.
                    instance = new UPushConfig(context);
                }
            }
        }
        return instance;
    }

    /**
     * 注册推送，每个进程都要调用
     */
    public void init() {
        PushAgent.getInstance(context).register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                Logcat.I("友盟推送注册成功 deviceToken:" + deviceToken);
            }

            @Override
            public void onFailure(String code, String message) {
                Logcat.I("友盟推送注册失败 " + code + " " + message);
            }
        });
    }
}
