/*
 * Stand-in for Umeng push's PushAgent (com.umeng.message, not served): records the registration
 * callback. There is no push server here, so the callback is never answered.
 */
package com.umeng.message;

import android.content.Context;

public class PushAgent {

    private static PushAgent sInstance;

    private IUmengRegisterCallback mRegisterCallback;

    private PushAgent() {
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PushAgent();
        }
        return sInstance;
    }

    public void register(IUmengRegisterCallback callback) {
        mRegisterCallback = callback;
    }

    /** The callback of the last register call, null before any. */
    public IUmengRegisterCallback getRegisterCallback() {
        return mRegisterCallback;
    }
}
