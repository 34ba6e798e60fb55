/*
 * Checks that CustomShare.share hands a web page to the share API with its title, description and
 * URL, with a thumbnail only when an image URL is given.
 */
package com.voc.xhn.social_sdk_library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;


import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.media.UMWeb;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CustomShareTest {

    @Test
    public void sharesThePageWithItsImageOrWithoutThumb() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The recorded media can already hold entries, so `before` marks where this test's shares
        // start.
        List<UMWeb> shared = UMShareAPI.get(activity).getSharedMedia();
        int before = shared.size();
        CustomShare.share(activity, "专题", "简介", "http://a/zt/1", "http://a/1.png");
        // An empty image URL should produce a share with no thumbnail.
        CustomShare.share(activity, "专题2", "简介2", "http://a/zt/2", "");

        // Entries are read back by index in the order the shares were made.
        UMWeb web = UMShareAPI.get(activity).getSharedMedia().get(before);
        assertEquals("http://a/zt/1", web.getUrl());
        assertEquals("专题", web.getTitle());
        assertEquals("简介", web.getDescription());
        assertEquals("http://a/1.png", web.getThumbImage().getUrl());
        assertNull(UMShareAPI.get(activity).getSharedMedia().get(before + 1).getThumbImage());
    }
}
