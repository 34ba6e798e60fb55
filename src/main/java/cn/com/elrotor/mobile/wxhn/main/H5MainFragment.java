/*
 * Shows one web page, given by the url argument, in an X5 WebView under a title bar with a search
 * icon and a user avatar; pull-to-refresh reloads the page. init() builds the web view, then the
 * refresh layout, then the header, and the header's tips hookup needs refreshLayout to be already
 * found. It then shows loading, loads the page and binds the RxBus. The web client's page-finished
 * and error callbacks end the loading state. The title-bar skin comes from NewsModel and is
 * reapplied on NewsTopEvent; the avatar is reloaded on LoginEvent.
 */
package cn.com.elrotor.mobile.wxhn.main;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.elrotor.mobile.base.R;
import cn.com.elrotor.mobile.base.fragment.BaseMvpFragment;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.base.rxbus.Subscribe;
import cn.com.elrotor.mobile.base.tips.DefaultTipsHelper;
import cn.com.elrotor.mobile.base.util.CommonTools;
import cn.com.elrotor.mobile.base.util.ImmersedStatusbarUtils;
import cn.com.elrotor.mobile.common.basicdata.welcome.bean.NewsTopBg;
import cn.com.elrotor.mobile.common.model.NewsModel;
import cn.com.elrotor.mobile.common.rxbusevent.LoginEvent;
import cn.com.elrotor.mobile.common.rxbusevent.NewsTopEvent;
import cn.com.elrotor.mobile.common.utils.ChangeSkinUtil;
import cn.com.elrotor.mobile.common.x5webview.X5WebView;
import cn.com.elrotor.mobile.xhnnews.web.javascript.JSObject;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebView;

public class H5MainFragment extends BaseMvpFragment {
    private ImageView userHeadIcon;
    private TextView titleView;
    private ImageView searchIcon;
    private SmartRefreshLayout refreshLayout;
    /**
     * title, url and type are filled from the fragment arguments in initHeader. With no arguments,
     * url stays null, and loadWebPage then shows the error state.
     */
    private String title;
    private String url;
    private X5WebView webView;
    private JSObject jsObject;
    private int type;
    /**
     * Holds the skin last read by loadNewsTopBg, or null when NewsModel returned none.
     */
    NewsTopBg topBg = null;

    /**
     * Turns WebView content debugging on or off through a static call, so it is not limited to
     * this view. It then installs a chrome client that grants geolocation only to the page's own
     * origin and swallows certain confirm dialogs. initWebView calls it with false.
     */
    private void configureWebView(boolean isDebug) {
        // 设置是否开启WebView调试
        WebView.setWebContentsDebuggingEnabled(isDebug);

        webView.setWebChromeClient(new X5WebView.MyWebChromeClient(webView, isDebug) {
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissionsCallback callback) {
                // Other origins are denied. The last false in both calls means the answer is not
                // retained, so the same origin is asked again next time.
                if (!isPageOrigin(origin)) {
                    callback.invoke(origin, false, false);
                    return;
                }
                callback.invoke(origin, true, false);
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
                // Returning true marks the confirm as handled by the client, so a confirm whose
                // message contains 安装最新 shows no dialog and is answered as cancelled.
                if (message.contains("安装最新")) {
                    result.cancel();
                    return true;
                }
                return super.onJsConfirm(view, url, message, result);
            }
        });
    }

    /**
     * Compares the fragment's url with a requested origin: host and scheme must match ignoring
     * case, and ports must be equal. For example, an https page on host News.X with no port
     * matches an https origin on host news.x with no port, because both ports read as -1. An http
     * origin on the same host with port 8080 fails on scheme and port. An empty origin or url
     * returns false.
     */
    private boolean isPageOrigin(String origin) {
        if (TextUtils.isEmpty(origin) || TextUtils.isEmpty(url)) {
            return false;
        }
        Uri page = Uri.parse(url);
        Uri request = Uri.parse(origin);
        return page.getHost() != null && page.getHost().equalsIgnoreCase(request.getHost())
                && page.getScheme() != null && page.getScheme().equalsIgnoreCase(request.getScheme())
                && page.getPort() == request.getPort();
    }

    /**
     * Binds the title bar, reads the arguments, routes the search and avatar clicks to their
     * paths, and makes the tips retry reload the page. initTips receives refreshLayout, so
     * initRefreshLayout must run first.
     */
    private void initHeader() {
        ImmersedStatusbarUtils.initAfterSetContentViewForFragment(getActivity(), contentView.findViewById(R.id.top_bar));
        titleView = contentView.findViewById(com.evnedor.wxhn.activity.R.id.main_head_name);
        searchIcon = contentView.findViewById(com.evnedor.wxhn.activity.R.id.main_head_search);
        userHeadIcon = contentView.findViewById(com.evnedor.wxhn.activity.R.id.main_head_user_head);
        // 隐藏头像控制
        if (!getResources().getBoolean(R.bool.has_head_icon)) {
            userHeadIcon.setVisibility(View.INVISIBLE);
        }
        // 获取参数
        Bundle bundle = getArguments();
        if (bundle != null) {
            title = bundle.getString("title", "");
            type = bundle.getInt("type");
            url = bundle.getString("url", "");
            titleView.setText(title);
            // Only types 1 and 2 show search. Any other value hides it, including the default 0
            // when the key is missing.
            if (type == 1 || type == 2) {
                searchIcon.setVisibility(View.VISIBLE);
            } else {
                searchIcon.setVisibility(View.GONE);
            }
        }
        searchIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //搜索页
                ARouter.getInstance().build("/xhnsearch/search").navigation();
            }
        });
        // Sets the avatar now; applyTopBg may replace it later when a skin exists.
        loadUserHead(mContext, userHeadIcon);
        userHeadIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/user/activityxhncloud").navigation();
            }
        });

        initTips(refreshLayout, new DefaultTipsHelper.RefreshListener() {
            @Override
            public void callRefresh() {
                loadWebPage();
            }
        });
    }

    private void initRefreshLayout() {
        // Load-more is turned off, so only pull-down works. A pull reloads the url, and
        // onPageFinished stops the spinner.
        refreshLayout = contentView.findViewById(com.evnedor.wxhn.activity.R.id.web_page_smartLayout);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadWebPage();
            }
        });
    }

    private void initWebView() {
        // Page scripts reach the JSObject methods through the global name vmobile.
        webView = (X5WebView) findViewById(com.umeng.R.id.webView);
        jsObject = new cn.com.elrotor.mobile.xhnnews.web.javascript.JSObject(webView);
        webView.addJavascriptInterface(jsObject, "vmobile");

        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent,
                                        String contentDisposition, String mimetype,
                                        long contentLength) {
                // Downloads are not handled inside the web view; the URL is passed to whatever app
                // handles ACTION_VIEW for it. If no activity matches, startActivity throws
                // ActivityNotFoundException.
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                startActivity(intent);
            }
        });

        // A null X5 extension means the system WebView is in use instead of the X5 core. Only then
        // is media allowed to play without a user gesture.
        if (webView.getX5WebViewExtension() == null) {
            webView.getSettings().setMediaPlaybackRequiresUserGesture(false); // 适应视频播放
        }

        webView.requestFocus();
        webView.requestFocusFromTouch();

        webView.setWebViewClient(new X5WebView.MyWebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Any finished load, whether the first load, a pull refresh or a tips retry,
                // clears the loading view and stops the refresh spinner.
                hideLoading();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onReceivedError(WebView baseWebView, int errorCode, String description, String failingUrl) {
                super.onReceivedError(baseWebView, errorCode, description, failingUrl);
                // Shows the error state with the WebView's own description text.
                showError(true, description);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
        // Cookie sync follows: createInstance must come before getInstance, because getInstance
        // returns the instance it creates.
        configureWebView(false);
        // cookie 同步
        CookieSyncManager.createInstance(getContext());
        // 立即同步
        CookieSyncManager.getInstance().sync();
    }

    /**
     * Used by the first load, pull refresh and the tips retry. A null or empty url shows the error
     * state instead of loading.
     */
    private void loadWebPage() {
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        } else {
            showError(true);
        }
    }


    @Override
    protected int setContentView() {
        return com.evnedor.wxhn.activity.R.layout.fragment_h5_main;
    }

    @Override
    public void init() {
        // initWebView runs first although its callbacks use refreshLayout and url. Those callbacks
        // fire only after the next two steps have set both fields.
        initWebView();
        initRefreshLayout();
        initHeader();
        showLoading(true);
        loadWebPage();
        // The bus binding made here is undone by unBindRxBus in onDestroy.
        bindRxBus();
        loadNewsTopBg();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unBindRxBus();
    }

    public void loadNewsTopBg() {
        // When NewsModel returns null, the header keeps its layout defaults and the avatar set in
        // initHeader.
        topBg = new NewsModel(mContext).getNewsTopBg();
        if (topBg != null) {
            applyTopBg(topBg);
        }
    }

    /**
     * Each skin field is optional. A non-empty value is applied through ChangeSkinUtil, and an
     * empty one restores the built-in default (search icon, white bar, user avatar, list title
     * colour). So reapplying after a NewsTopEvent also undoes fields removed from the skin. topbg
     * must not be null.
     */
    public void applyTopBg(NewsTopBg topbg) {
        if (!TextUtils.isEmpty(topbg.iconHeadSearch)) {
            ChangeSkinUtil.loadSkinIcon(mContext, searchIcon,
                    topbg.iconHeadSearch, cn.com.elrotor.loginutil.R.mipmap.icon_search_new);
        } else {
            Glide.with(this).load(cn.com.elrotor.loginutil.R.mipmap.icon_search_new).into(searchIcon);
        }
        if (!TextUtils.isEmpty(topbg.bgAndroid)) {
            ChangeSkinUtil.loadSkinBackground(mContext, contentView.findViewById(R.id.top_bar),
                    topbg.bgAndroid, Color.WHITE);
        } else {
            contentView.findViewById(R.id.top_bar).setBackgroundColor(getResources().getColor(cn.com.elrotor.mobile.video.R.color.white));
        }
        if (!TextUtils.isEmpty(topbg.iconHeadUser)) {
            // The skin's avatar icon shows only when logged out; a logged-in user still sees their
            // photo.
            loadUserHeadOrImage(mContext, userHeadIcon, topbg.iconHeadUser);
        } else {
            loadUserHead(getContext(), userHeadIcon);
        }
        //标题字体默认颜色
        if (!TextUtils.isEmpty(topbg.colorColumnTextNormal)) {
            // The value must be a form Color.parseColor accepts, such as #RRGGBB or #AARRGGBB; any
            // other text leaves the default colour.
            titleView.setTextColor(ChangeSkinUtil.parseColor(topbg.colorColumnTextNormal,
                    getResources().getColor(cn.com.elrotor.loginutil.R.color.list_item_title_color)));
        } else {
            titleView.setTextColor(getResources().getColor(cn.com.elrotor.loginutil.R.color.list_item_title_color));
        }
    }

    // 加载头像
    public static void loadUserHead(Context context, ImageView imageView) {

        // Does nothing for a null view or when has_head_icon is false. Otherwise, a logged-in
        // user's stored photo is loaded with the default icon given for both fallback images and
        // the colour #f3f3f3, and a logged-out user gets the default icon.
        if (imageView != null) {
            // 隐藏头像控制
            if (!context.getResources().getBoolean(R.bool.has_head_icon)) {
                return;
            }
            if (SharedPreferencesTools.isLogin(context)) {
                CommonTools.loadUserHeadHasBorder(context, SharedPreferencesTools
                        .getUserInfo(context, "photo"), imageView, R.drawable
                        .ic_icon_user_head, R.drawable.ic_icon_user_head, Color.parseColor("#f3f3f3"));
            } else {
                imageView.setImageResource(R.drawable.ic_icon_user_head);
            }
        }
    }

    // 已登录加载头像，否则加载指定图片
    public static void loadUserHeadOrImage(Context context, ImageView imageView, String uri) {

        // Uses the same guards as loadUserHead. A logged-out user instead sees the image at uri,
        // fit-centred. For a logged-in user it passes -1, -1 and 0 where loadUserHead passes its
        // default icons and colour.
        if (imageView != null) {
            // 隐藏头像控制
            if (!context.getResources().getBoolean(R.bool.has_head_icon)) {
                return;
            }
            if (SharedPreferencesTools.isLogin(context)) {
                CommonTools.loadUserHeadHasBorder(context, SharedPreferencesTools
                        .getUserInfo(context, "photo"), imageView, -1, -1, 0);
            } else {
                CommonTools.loadImageFitCenter(context, uri, imageView);
            }
        }
    }

    @Subscribe
    public void onLoginEvent(LoginEvent event) {
        // Reloads the avatar with loadUserHead whenever a LoginEvent arrives.
        loadUserHead(getContext(), userHeadIcon);
    }

    @Subscribe
    public void onNewsTopEvent(NewsTopEvent event) {
        // A skin change re-reads the stored skin and reapplies it to the top bar.
        loadNewsTopBg();
    }
}
