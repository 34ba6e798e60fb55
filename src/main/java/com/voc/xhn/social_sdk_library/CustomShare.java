/*
 * Opens the share panel for a web page. It builds a UMWeb from the url, with the title, and the
 * text as the description. A thumbnail is attached only when an image is given, and ShareAction
 * then opens the panel on the activity.
 */
package com.voc.xhn.social_sdk_library;

import android.app.Activity;
import android.text.TextUtils;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * 分享网页：打开分享面板
 */
public class CustomShare {

    public static void share(Activity activity, String title, String text, String url, String image) {
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setDescription(text);
        // 没有图片时不带缩略图
        if (!TextUtils.isEmpty(image)) {
            web.setThumb(new UMImage(activity, image));
        }
        new ShareAction(activity).withMedia(web).open();
    }
}
