/*
 * Opens a url in an X5WebView and handles back navigation and titles. showPage is shared with
 * ServiceFragment; it installs the JavaScript bridge, the page clients, the tips and optional
 * pull-to-refresh, and every reload goes through load. onCreate reads isShowTitle, title and url
 * from the intent.
 */
package cn.com.elrotor.mobile.xhnnews.web;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity;
import cn.com.elrotor.mobile.base.tips.DefaultTipsHelper;
import cn.com.elrotor.mobile.common.databinding.ActivityWebPageBinding;
import cn.com.elrotor.mobile.common.x5webview.X5WebView;
import cn.com.elrotor.mobile.xhnnews.R;
import cn.com.elrotor.mobile.xhnnews.web.javascript.JSObject;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.smtt.sdk.WebView;

/**
 * 网页：标题栏（返回、标题）下显示 url 的页面。isShowTitle 为 false 时不显示标题栏
 */
public class WebPageActivity extends BaseSlideBackActivity {
    private ActivityWebPageBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_web_page);
        // The title bar shows unless the extra is given as false.
        if (!getIntent().getBooleanExtra("isShowTitle", true)) {
            findViewById(R.id.top_bar).setVisibility(View.GONE);
        }
        // Must come before showPage; a title given here stays even after the page reports its own.
        binding.commonCenter.setText(getIntent().getStringExtra("title"));
        binding.commonLeft.setOnClickListener(v -> onBackPressed());
        // The refresh layout serves both as the tips area and as the pull-to-refresh source.
        showPage(binding.webView, getIntent().getStringExtra("url"), binding.commonCenter,
                binding.webPageSmartLayout, binding.webPageSmartLayout);
    }

    @Override
    public void onBackPressed() {
        if (binding.webView.canGoBack()) {
            binding.webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 在 webView 中打开 url：页面桥 vmobile、链接处理、加载与错误提示（点击重试），
     * refreshLayout 不为 null 时下拉重新加载。没有标题时标题栏显示页面自己的标题。
     */
    static void showPage(final X5WebView webView, final String url, final TextView titleView,
                         View tipsTarget, final SmartRefreshLayout refreshLayout) {
        // Read once, so a title set later is still overwritten by page titles.
        final boolean hasTitle = !TextUtils.isEmpty(titleView.getText());
        // A one-element array lets the retry lambda reach the helper that is being constructed,
        // which a local variable could not do before it is assigned.
        final DefaultTipsHelper[] tips = new DefaultTipsHelper[1];
        tips[0] = new DefaultTipsHelper(webView.getContext(), tipsTarget, () -> load(webView, url, tips[0]));
        webView.addJavascriptInterface(new JSObject(webView), "vmobile");
        webView.setWebViewClient(new X5WebView.MyWebViewClient() {
            @Override
            public void onPageFinished(WebView view, String pageUrl) {
                super.onPageFinished(view, pageUrl);
                // Hides the loading tip and closes any pending pull-to-refresh.
                tips[0].hideLoading();
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Retry from the error tip reloads the same url through load.
                tips[0].showError(true, description);
            }
        });
        webView.setWebChromeClient(new X5WebView.MyWebChromeClient(webView, false) {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (!hasTitle) {
                    titleView.setText(title);
                }
            }
        });
        if (refreshLayout != null) {
            // Only pull-to-refresh is used, and it reloads the original url rather than the
            // current one.
            refreshLayout.setEnableLoadMore(false);
            refreshLayout.setOnRefreshListener(layout -> load(webView, url, tips[0]));
        }
        load(webView, url, tips[0]);
    }

    private static void load(X5WebView webView, String url, DefaultTipsHelper tips) {
        // A null or empty url shows the error tip without touching the WebView.
        if (TextUtils.isEmpty(url)) {
            tips.showError(true, null);
        } else {
            tips.showLoading(true);
            webView.loadUrl(url);
        }
    }
}
