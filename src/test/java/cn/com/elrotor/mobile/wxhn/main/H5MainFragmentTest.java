/*
 * Drives H5MainFragment inside a bare FragmentActivity under Robolectric and checks what it does
 * with its "title", "type" and "url" arguments. It covers the page it loads, the header it shows,
 * how its web view clients answer errors, geolocation prompts, JavaScript confirms and downloads,
 * and how a stored top skin restyles the header. Each test calls start, which builds a fresh
 * activity and fragment and keeps the controller so destroy can tear every activity down
 * afterwards. webView and systemWebView reach the X5WebView and the platform WebView behind it.
 */
package cn.com.elrotor.mobile.wxhn.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import backend.TestBackend;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.base.rxbus.RxBus;
import cn.com.elrotor.mobile.common.basicdata.welcome.WelcomeInstance;
import cn.com.elrotor.mobile.common.rxbusevent.NewsTopEvent;
import cn.com.elrotor.mobile.common.x5webview.X5WebView;
import com.evnedor.wxhn.activity.R;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.WebViewClient;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class H5MainFragmentTest {
    private static final String URL = "https://h5.portal.example/app/?page=4&appid=36";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Holds every activity built by start, including those replaced by a later start in the same
     * test, so that none outlives the test.
     */
    private final List<ActivityController<FragmentActivity>> started = new ArrayList<>();
    private FragmentActivity activity;
    private H5MainFragment fragment;

    /**
     * Leaves the "url" key out entirely when url is null, so the fragment sees a missing key
     * rather than an empty value. It then adds the fragment with commitNow so its views exist when
     * start returns.
     */
    private void start(String title, int type, String url) {
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putInt("type", type);
        if (url != null) {
            args.putString("url", url);
        }
        started.add(Robolectric.buildActivity(FragmentActivity.class).setup());
        activity = started.get(started.size() - 1).get();
        fragment = new H5MainFragment();
        fragment.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Runs queued main-looper work, such as the initial page load, before the assertions look
        // at the views.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @After
    public void destroy() {
        // a destroyed fragment leaves the bus
        for (ActivityController<FragmentActivity> controller : started) {
            // Destroying each controller destroys its fragment; without this, a fragment
            // subscribed to RxBus would still receive events posted by later tests.
            controller.destroy();
        }
    }

    private X5WebView webView() {
        return activity.findViewById(R.id.webView);
    }

    private android.webkit.WebView systemWebView() {
        // The shadow calls below, for the last loaded URL and the download listener, work on the
        // platform WebView and not on the X5 wrapper.
        return (android.webkit.WebView) webView().getView();
    }

    @Test
    public void loadsTheUrlAndShowsTheTitleWithSearchOnlyForTypes1And2() {
        // Types 0 and 4 stand for types other than 1 and 2. Each pass starts a new activity, so
        // the assertions only see that pass's fragment.
        int[] types = {0, 1, 2, 4};
        for (int type : types) {
            start("政务", type, URL);
            assertEquals(URL, shadowOf(systemWebView()).getLastLoadedUrl());
            assertEquals("政务", ((TextView) activity.findViewById(R.id.main_head_name)).getText().toString());
            // Only types 1 and 2 show the search icon: type 2 expects VISIBLE, while type 4
            // expects GONE.
            int expected = type == 1 || type == 2 ? View.VISIBLE : View.GONE;
            assertEquals("type " + type, expected, activity.findViewById(R.id.main_head_search).getVisibility());
        }
    }

    @Test
    public void noUrlShowsTheErrorTipAndAPageErrorShowsItsDescription() {
        // A null url means there is no "url" key, and the fragment shows the error tip instead of
        // loading a page.
        start("服务", 5, null);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tips_error).getVisibility());

        start("服务", 5, URL);
        assertEquals(View.GONE, activity.findViewById(R.id.tips_error).getVisibility());
        // Calls the installed client directly, as the web view would after a failed host lookup;
        // the description string must then appear as the tip message.
        webView().getWebViewClient().onReceivedError(webView(), WebViewClient.ERROR_HOST_LOOKUP, "网络不可用", URL);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tips_error).getVisibility());
        assertEquals("网络不可用", ((TextView) activity.findViewById(R.id.tips_error_message)).getText().toString());
    }

    @Test
    public void geolocationIsGrantedOnlyToThePageOrigin() {
        start("服务", 5, URL);
        List<String> answers = new ArrayList<>();
        // Same scheme, host and default port are granted whatever the host's case. The http
        // scheme, explicit port 8443, another host and the empty origin are all refused.
        String[] origins = {"https://h5.portal.example", "https://H5.portal.example", "http://h5.portal.example",
                "https://h5.portal.example:8443", "https://other.example", ""};
        for (String origin : origins) {
            // The lambda records origin, allow and retain in call order, so answers.get(i) belongs
            // to origins[i].
            webView().getWebChromeClient().onGeolocationPermissionsShowPrompt(origin,
                    (o, allow, retain) -> answers.add(o + " " + allow + " " + retain));
        }
        // one answer each, and a grant is not retained
        assertEquals(origins.length, answers.size());
        assertEquals("https://h5.portal.example true false", answers.get(0));
        assertEquals("https://H5.portal.example true false", answers.get(1));
        for (int i = 2; i < origins.length; i++) {
            assertEquals(origins[i] + " false false", answers.get(i));
        }
    }

    @Test
    public void aConfirmAboutInstallingTheLatestVersionIsSwallowed() {
        start("服务", 5, URL);
        List<String> answers = new ArrayList<>();
        JsResult result = new JsResult() {
            public void confirm() {
                answers.add("confirm");
            }

            public void cancel() {
                answers.add("cancel");
            }
        };
        // The install prompt returns true (handled) and cancels the result exactly once. Any other
        // message returns false and adds nothing to answers.
        assertTrue(webView().getWebChromeClient().onJsConfirm(webView(), URL, "请安装最新版本后使用", result));
        assertEquals(Collections.singletonList("cancel"), answers);
        assertFalse(webView().getWebChromeClient().onJsConfirm(webView(), URL, "确定提交吗？", result));
    }

    @Test
    public void aDownloadIsHandedToAViewIntent() {
        start("服务", 5, URL);
        String file = "https://h5.portal.example/files/guide.pdf";
        // Calls the listener the fragment set on the platform web view, passing a 10-byte PDF.
        shadowOf(systemWebView()).getDownloadListener().onDownloadStart(file, "ua", "", "application/pdf", 10);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(file, intent.getDataString());
    }

    @Test
    public void theStoredTopSkinAppliesItsColourAndIcons() throws Exception {
        // Type 1 shows the search icon, so that icon is there to receive the skin image.
        start("服务", 1, URL);
        File png = folder.newFile("skin.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        String skin = "file://" + png.getAbsolutePath();
        Context context = RuntimeEnvironment.getApplication();
        // The welcome_data JSON sets the news_top title colour and points both the search icon and
        // the top bar background at that file.
        context.getSharedPreferences(SharedPreferencesTools.PREFERENCE_NAME, Context.MODE_PRIVATE).edit()
                .putString("welcome_data", "{\"news_top\":{\"color_column_text_normal\":\"#0A7F3C\","
                        + "\"icon_head_search\":\"" + skin + "\",\"bg_android\":\"" + skin + "\"}}").commit();
        // the welcome info is read once per process: drop the copy an earlier test may have left
        Field instance = WelcomeInstance.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        WelcomeInstance.getInstance(context);

        // The NewsTopEvent makes the subscribed fragment reapply the skin. The images arrive
        // asynchronously, which is why waitFor is used before checking the drawables.
        RxBus.getDefault().post(new NewsTopEvent());
        TextView title = activity.findViewById(R.id.main_head_name);
        ImageView search = activity.findViewById(R.id.main_head_search);
        View topBar = activity.findViewById(R.id.top_bar);
        assertTrue(TestBackend.waitFor(() -> search.getDrawable() instanceof BitmapDrawable
                && topBar.getBackground() instanceof BitmapDrawable));
        // The colour has its leading #, so it is parsed and applied to the title.
        assertEquals(Color.parseColor("#0A7F3C"), title.getCurrentTextColor());

        // a colour without its # leaves the default title colour
        context.getSharedPreferences(SharedPreferencesTools.PREFERENCE_NAME, Context.MODE_PRIVATE).edit()
                .putString("welcome_data", "{\"news_top\":{\"color_column_text_normal\":\"0A7F3C\"}}").commit();
        instance.set(null, null);
        WelcomeInstance.getInstance(context);
        // Only the colour changes here, so idling the main looper is enough. "0A7F3C" without # is
        // not applied, and the title keeps list_item_title_color.
        RxBus.getDefault().post(new NewsTopEvent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(context.getColor(cn.com.elrotor.loginutil.R.color.list_item_title_color), title.getCurrentTextColor());
    }
}
