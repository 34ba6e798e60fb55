/*
 * Stand-in for Umeng share's ShareAction (com.umeng.socialize, not served): open() records the page
 * in UMShareAPI instead of showing a share board.
 */
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.media.UMWeb;

public class ShareAction {

    private final Activity mActivity;
    private UMWeb mWeb;

    public ShareAction(Activity activity) {
        mActivity = activity;
    }

    public ShareAction withMedia(UMWeb web) {
        mWeb = web;
        return this;
    }

    public void open() {
        if (mWeb != null) {
            UMShareAPI.get(mActivity).record(mWeb);
        }
    }
}
