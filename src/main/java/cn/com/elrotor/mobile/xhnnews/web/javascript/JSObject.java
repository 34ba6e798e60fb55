/*
 * Lets page scripts open app pages: parsing happens on the calling thread, and only the navigation
 * is posted through the WebView.
 */
package cn.com.elrotor.mobile.xhnnews.web.javascript;

import android.webkit.JavascriptInterface;

import cn.com.elrotor.mobile.base.router.BaseRouter;
import cn.com.elrotor.mobile.base.util.GsonUtils;
import cn.com.elrotor.mobile.common.router.IntentUtil;

import com.tencent.smtt.sdk.WebView;

/**
 * 页面脚本以 vmobile 之名调用的桥
 */
public class JSObject {
    /**
     * Used both to post work to the main thread and as the context for navigation.
     */
    private final WebView webView;

    public JSObject(WebView webView) {
        this.webView = webView;
    }

    /**
     * 页面交给一个 BaseRouter 的 json，按它的类型打开对应页面。
     * 脚本调用在 JavaBridge 线程上，跳转放回主线程。
     */
    @JavascriptInterface
    public void navigate(String routerJson) {
        final BaseRouter router = GsonUtils.fromLocalJson(routerJson, BaseRouter.class);
        webView.post(new Runnable() {
            @Override
            public void run() {
                IntentUtil.navigate(webView.getContext(), router);
            }
        });
    }
}
