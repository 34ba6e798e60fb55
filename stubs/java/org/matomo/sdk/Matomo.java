/*
 * Stand-in for Matomo's Matomo (org.matomo.sdk, not served): the per-app instance trackers are
 * built on. Nothing is sent anywhere.
 */
package org.matomo.sdk;

import android.content.Context;

public class Matomo {

    private static Matomo sInstance;

    private final Context context;

    private Matomo(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized Matomo getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new Matomo(context);
        }
        return sInstance;
    }

    public Context getContext() {
        return context;
    }
}
