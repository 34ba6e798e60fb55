/*
 * Stand-in for Umeng share's UMShareAPI (com.umeng.socialize, not served): the one share API of the
 * app, recording every web page a ShareAction opens for sharing. Nothing is sent anywhere.
 */
package com.umeng.socialize;

import android.content.Context;

import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.List;

public class UMShareAPI {

    private static UMShareAPI sInstance;

    private final List<UMWeb> mShared = new ArrayList<>();

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (sInstance == null) {
            sInstance = new UMShareAPI();
        }
        return sInstance;
    }

    /** The pages shared so far, oldest first. */
    public List<UMWeb> getSharedMedia() {
        return mShared;
    }

    void record(UMWeb web) {
        mShared.add(web);
    }
}
