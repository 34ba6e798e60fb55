/*
 * Host stand-in for the X5 kernel download: on a device TbsDownloader asks Tencent's server on
 * its own handler thread whether a kernel must be downloaded. That server can't be reached here,
 * and under Robolectric the thread's SharedPreferences commits could block the start-up
 * (QbSdk.initX5Environment). This shadow answers that no download is needed and starts no thread.
 */
package com.tencent.smtt.sdk;

import android.content.Context;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(TbsDownloader.class)
public class ShadowTbsDownloader {

    @Implementation
    public static boolean needDownload(Context context, boolean option1, boolean option2,
                                       boolean option3, TbsDownloader.TbsDownloaderCallback callback) {
        return false;
    }
}
