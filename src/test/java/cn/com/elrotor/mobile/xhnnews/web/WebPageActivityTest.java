/*
 * Exercises WebPageActivity through its "url" and "title" extras and through the shadow of the
 * platform WebView inside X5WebView. The tests check which URL loads and which title the
 * common_center view shows. They also check how links are routed, how back navigation works, and
 * how the "vmobile" JavaScript bridge posts a tab switch on RxBus. start builds a new activity for
 * each scenario, and the helpers read views from the most recent one.
 */
package cn.com.elrotor.mobile.xhnnews.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import cn.com.elrotor.mobile.base.rxbus.RxBus;
import cn.com.elrotor.mobile.base.rxbus.Subscribe;
import cn.com.elrotor.mobile.common.rxbusevent.JumpTabMsgEvent;
import cn.com.elrotor.mobile.common.x5webview.X5WebView;
import cn.com.elrotor.mobile.xhnnews.R;
import cn.com.elrotor.mobile.xhnnews.web.javascript.JSObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WebPageActivityTest {
    private static final String URL = "https://h5.portal.example/app/notice.html";

    private WebPageActivity activity;

    private void start(String url, String title) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebPageActivity.class)
                .putExtra("url", url).putExtra("title", title);
        // Each call replaces activity, so a test that starts twice checks only the second screen
        // afterwards.
        activity = Robolectric.buildActivity(WebPageActivity.class, intent).setup().get();
    }

    private X5WebView webView() {
        return activity.findViewById(R.id.webView);
    }

    private ShadowWebView shadowWebView() {
        // getView returns the platform WebView here, and Robolectric's shadow of it records loaded
        // URLs, back calls and registered JavaScript interfaces.
        return shadowOf((android.webkit.WebView) webView().getView());
    }

    private String title() {
        return ((TextView) activity.findViewById(R.id.common_center)).getText().toString();
    }

    @Test
    public void loadsTheUrlUnderItsTitle() {
        start(URL, "通知");
        assertEquals(URL, shadowWebView().getLastLoadedUrl());
        assertEquals("通知", title());
        // the page's own title does not replace a given one
        webView().getWebChromeClient().onReceivedTitle(webView(), "页面标题");
        assertEquals("通知", title());
    }

    @Test
    public void withoutATitleThePageTitleShowsAndWithoutAUrlTheErrorTip() {
        start(URL, null);
        // With no title extra, the title the page reports fills the bar.
        webView().getWebChromeClient().onReceivedTitle(webView(), "页面标题");
        assertEquals("页面标题", title());

        start(null, "通知");
        // With no url extra nothing is loaded and tips_error is shown.
        assertNull(shadowWebView().getLastLoadedUrl());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tips_error).getVisibility());
    }

    @Test
    public void webLinksStayInThePageOtherSchemesGoToTheSystem() {
        start(URL, "通知");
        // false lets the WebView load an https link itself; true means the client handled the
        // link, here by starting an ACTION_VIEW intent for the tel: address.
        assertFalse(webView().getWebViewClient().shouldOverrideUrlLoading(webView(), "https://h5.portal.example/b.html"));
        assertTrue(webView().getWebViewClient().shouldOverrideUrlLoading(webView(), "tel:0731123456"));
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("tel:0731123456", intent.getDataString());
    }

    @Test
    public void backGoesBackInThePageBeforeClosing() {
        start(URL, "通知");
        // The shadow's flag decides what canGoBack reports: with history, the left button calls
        // goBack once and the screen stays open.
        shadowWebView().setCanGoBack(true);
        activity.findViewById(R.id.common_left).performClick();
        assertEquals(1, shadowWebView().getGoBackInvocations());
        assertFalse(activity.isFinishing());

        shadowWebView().setCanGoBack(false);
        // Without history, the system back press finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    /**
     * Collects the tab index of each JumpTabMsgEvent it receives, in arrival order.
     */
    public static class TabReceiver {
        final List<Integer> tabs = new ArrayList<>();

        @Subscribe
        public void onJumpTab(JumpTabMsgEvent event) {
            tabs.add(event.getTabIndex());
        }
    }

    @Test
    public void thePageOpensARouteThroughTheBridge() {
        start(URL, "通知");
        // The activity registered this object under "vmobile"; the cast lets the test call
        // navigate directly, as page script would.
        JSObject bridge = (JSObject) shadowWebView().getJavascriptInterface("vmobile");
        TabReceiver receiver = new TabReceiver();
        RxBus.getDefault().register(receiver);
        try {
            // a route of type 19 with newsId "2" switches to tab 1; a broken json opens nothing
            bridge.navigate("{\"isAtlas\":19,\"newsId\":\"2\"}");
            bridge.navigate("{isAtlas:");
            // Runs any work that navigate posted to the main looper, so events reach the receiver
            // before the assertion.
            shadowOf(Looper.getMainLooper()).idle();
            // Exactly one index, 1, shows that the broken json added nothing.
            assertEquals(List.of(1), receiver.tabs);
        } finally {
            // Unregistering in finally keeps a failed assertion from leaving the receiver on the
            // shared default bus.
            RxBus.getDefault().unRegister(receiver);
        }
    }
}
