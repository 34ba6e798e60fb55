/*
 * Hosts YongXingHomePage in a FragmentActivity, with a url argument, and checks it against stored
 * welcome data and TestBackend. The test instance itself subscribes on RxBus to collect
 * JumpNewsChannelEvent channel ids, and tearDown unregisters it and destroys the host. The first
 * test stores a skin with a tab text colour and a local PNG as the search icon. It then checks the
 * loaded URL, the five column tab titles, the tab colour, the channels posted by two taps, and the
 * icon. The other tests cover a colour without '#' and a failed column load with no skin stored.
 */
package cn.com.elrotor.mobile.xhnnews.xhncloud.yongxing.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import backend.TestBackend;
import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.base.rxbus.RxBus;
import cn.com.elrotor.mobile.base.rxbus.Subscribe;
import cn.com.elrotor.mobile.common.rxbusevent.JumpNewsChannelEvent;
import cn.com.elrotor.mobile.common.x5webview.X5WebView;
import cn.com.elrotor.mobile.network.base.BaseNetworkApi;
import cn.com.elrotor.mobile.xhnnews.R;
import cn.com.elrotor.mobile.xhnnews.newslist.NewsListRoutes;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
// the welcome data these tests store must be read when the page starts, not at app start
@Config(application = BaseApplication.class)
public class YongXingHomePageTest {
    private static final String URL = "https://h5.portal.example/home";
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * Built per test instance but only set up inside start; tearDown destroys it.
     */
    private final ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class);
    /**
     * Filled by onChannel with each posted channel id, in arrival order.
     */
    private final List<String> channels = new ArrayList<>();

    @Subscribe
    public void onChannel(JumpNewsChannelEvent event) {
        channels.add(event.getChannelId());
    }

    @After
    public void tearDown() {
        // Unregistering keeps this finished test instance from collecting events posted during
        // later tests.
        RxBus.getDefault().unRegister(this);
        host.destroy();
    }

    /**
     * Idles the main looper after the tap, so work the tap posted, such as bus events, runs before
     * the assertions.
     */
    private void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View start() {
        YongXingHomePage page = new YongXingHomePage();
        Bundle args = new Bundle();
        args.putString("url", URL);
        page.setArguments(args);
        // The page reads its url from the arguments bundle; commitNow runs the transaction at
        // once, before the view is returned.
        host.setup().get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        return page.getView();
    }

    @Test
    public void loadsThePageListsTheColumnsPostsTheTappedChannelAndAppliesTheSkin() throws Exception {
        Context app = NewsListRoutes.start();
        File png = folder.newFile("search.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // commit writes synchronously, so the stored welcome_data is in place before the page
        // starts and reads it.
        app.getSharedPreferences(SharedPreferencesTools.PREFERENCE_NAME, Context.MODE_PRIVATE).edit()
                .putString("welcome_data", "{\"news_top\":{\"color_column_text_normal\":\"#0A7F3C\","
                        + "\"icon_head_search\":\"file://" + png.getAbsolutePath() + "\"}}").commit();
        // Registered before start, so no channel event the page posts is missed.
        RxBus.getDefault().register(this);
        View root = start();

        X5WebView webView = root.findViewById(R.id.webView);
        assertEquals(URL, shadowOf((WebView) webView.getView()).getLastLoadedUrl());
        RecyclerView tabs = root.findViewById(R.id.tab_layout_rv);
        // The column tabs arrive from the backend asynchronously, so this polls until all five are
        // laid out.
        assertTrue(TestBackend.waitFor(() -> tabs.getChildCount() == 5));
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getChildCount(); i++) {
            titles.add(((TextView) tabs.getChildAt(i)).getText().toString());
        }
        assertEquals(Arrays.asList("要闻", "乡镇", "视频", "时政", "民生"), titles);
        // The skin colour string is parsed the same way to get the int the tab text must carry.
        assertEquals(Color.parseColor("#0A7F3C"), ((TextView) tabs.getChildAt(2)).getCurrentTextColor());

        click(tabs.getChildAt(2));
        click(root.findViewById(R.id.btn_dingyue));
        // Tapping tab 2 posts channel "8" and the btn_dingyue button posts "10086", in that order.
        assertEquals(Arrays.asList("8", "10086"), channels);
        ImageView search = root.findViewById(R.id.iv_search_l);
        // The icon loads from the file URL asynchronously; a BitmapDrawable shows the PNG was
        // decoded into the view.
        assertTrue(TestBackend.waitFor(() -> search.getDrawable() instanceof BitmapDrawable));
    }

    @Test
    public void aSkinColourWithoutItsHashStillShowsTheTabs() {
        // The colour lacks its '#'; the test only requires all five tabs to appear.
        NewsListRoutes.start().getSharedPreferences(SharedPreferencesTools.PREFERENCE_NAME, Context.MODE_PRIVATE).edit()
                .putString("welcome_data", "{\"news_top\":{\"color_column_text_normal\":\"0A7F3C\"}}").commit();
        RecyclerView tabs = start().findViewById(R.id.tab_layout_rv);
        assertTrue(TestBackend.waitFor(() -> tabs.getChildCount() == 5));
    }

    @Test
    public void withNoSkinStoredAFailedColumnLoadShowsTheErrorPage() {
        NewsListRoutes.start();
        // The old value is restored in finally, so later tests reach the server again.
        String server = System.getProperty(BaseNetworkApi.SERVER_PROPERTY);
        // With the loopback address on port 1 the column request fails, and with no skin stored
        // the page shows tips_error.
        System.setProperty(BaseNetworkApi.SERVER_PROPERTY, "http://127.0.0.1:1/");
        try {
            View root = start();
            assertTrue(TestBackend.waitFor(() -> NewsListRoutes.shown(root, R.id.tips_error)));
        } finally {
            System.setProperty(BaseNetworkApi.SERVER_PROPERTY, server);
        }
    }
}
