/*
 * Shows the url from the arguments in an X5WebView under a title bar, reusing
 * WebPageActivity.showPage without pull-to-refresh.
 */
package cn.com.elrotor.mobile.xhnnews.web;

import android.os.Bundle;
import android.widget.TextView;

import cn.com.elrotor.mobile.base.fragment.BaseMvpFragment;
import cn.com.elrotor.mobile.common.x5webview.X5WebView;
import cn.com.elrotor.mobile.xhnnews.R;

/**
 * 服务 tab：标题栏下显示参数 url 的页面，返回键先在页面内后退
 */
public class ServiceFragment extends BaseMvpFragment {
    private X5WebView webView;

    @Override
    protected int setContentView() {
        return R.layout.fragment_service;
    }

    @Override
    public void init() {
        Bundle bundle = getArguments() == null ? new Bundle() : getArguments();
        TextView titleView = (TextView) findViewById(R.id.common_center);
        // The title is set before showPage, which checks it once to decide whether the page's own
        // title may replace it.
        titleView.setText(bundle.getString("title"));
        webView = (X5WebView) findViewById(R.id.webView);
        findViewById(R.id.common_left).setOnClickListener(v -> {
            // The bar's back button steps back through the page's history before leaving the
            // activity.
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                requireActivity().onBackPressed();
            }
        });
        WebPageActivity.showPage(webView, bundle.getString("url"), titleView, webView, null);
    }
}
