/*
 * X5 WebView that enables JavaScript, DOM storage and wide-viewport layout from both constructors.
 * It installs a client that keeps http and https navigation inside the view and hands every other
 * scheme to the system through ACTION_VIEW. The console-logging chrome client is not installed
 * here; it logs page console output only when its debug flag is true.
 */
package cn.com.elrotor.mobile.common.x5webview;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;

import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * 新闻页面使用的 X5 WebView，可在布局中使用
 */
public class X5WebView extends WebView {

    public X5WebView(Context context) {
        super(context);
        initSettings();
    }

    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSettings();
    }

    private void initSettings() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        // Wide viewport with overview mode lays pages out at their viewport width and zooms out to
        // fit the screen.
        settings.setLoadWithOverviewMode(true);
        setWebViewClient(new MyWebViewClient());
    }

    /**
     * http(s) 链接留在本页打开，其他协议（tel:、mailto:、应用协议）交给系统
     */
    public static class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Uri uri = Uri.parse(url);
            // The scheme comparison ignores case. A URL with no scheme gives null, which matches
            // neither check and goes to the system branch.
            if ("http".equalsIgnoreCase(uri.getScheme()) || "https".equalsIgnoreCase(uri.getScheme())) {
                // false lets the WebView load the page itself.
                return false;
            }
            try {
                // NEW_TASK is required when the view's context is not an Activity, for example an
                // application context.
                view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, uri)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            } catch (ActivityNotFoundException e) {
                Log.w("X5WebView", "no app for " + url);
            }
            // Returns true for every non-http URL, including when no app handles it, so the
            // WebView never tries to load e.g. tel: itself.
            return true;
        }
    }

    /**
     * 调试模式下把页面的 console 输出写进日志
     */
    public static class MyWebChromeClient extends WebChromeClient {
        private final WebView webView;
        private final boolean isDebug;

        public MyWebChromeClient(WebView webView, boolean isDebug) {
            this.webView = webView;
            this.isDebug = isDebug;
        }

        @Override
        public boolean onConsoleMessage(ConsoleMessage message) {
            if (isDebug) {
                // getUrl is read per message, so each line shows the page loaded at that moment.
                Log.d("X5WebView", webView.getUrl() + " " + message.lineNumber() + ": " + message.message());
            }
            return super.onConsoleMessage(message);
        }
    }
}
