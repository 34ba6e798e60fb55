/*
 * Sets up the app's third-party services in a fixed order from onCreate. Monitoring, the debug
 * flag and push configuration run in every process. Everything after the main-process check runs
 * only in the process named cn.com.elrotor.xhncloud.xinleiyang, so other processes skip analytics,
 * network setup, maps, the X5 WebView, routing, crash reporting and sharing. The private helpers
 * use the shared INSTANCE reference from BaseApplication and rely on it being usable once
 * super.onCreate() has returned. onLowMemory releases Glide's memory cache.
 */
package cn.com.elrotor.mobile.wxhn.application;

import android.os.Build;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.foreground.ForegroundManager;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.base.umeng.Monitor;
import cn.com.elrotor.mobile.base.util.Logcat;
import cn.com.elrotor.mobile.common.basicdata.channeltag.ChannelTagInstance;
import cn.com.elrotor.mobile.common.basicdata.welcome.WelcomeInstance;
import cn.com.elrotor.mobile.common.basicdata.xhncloudappconfig.XhnCloudAppConfigInstance;
import cn.com.elrotor.mobile.common.router.RouteServiceManager;
import cn.com.elrotor.mobile.common.router.shortvideo.IShortVideoInitService;
import cn.com.elrotor.mobile.common.tuiguang.TuiGuangManager;
import cn.com.elrotor.mobile.common.utils.MyCircleHeader;
import cn.com.elrotor.mobile.network.base.BaseNetworkApi;
import cn.com.elrotor.mobile.video.R;
import cn.com.elrotor.mobile.wxhn.push.RootUtil;
import cn.com.elrotor.mobile.wxhn.push.UPushConfig;
import cn.com.elrotor.mobile.wxhn.widget.FileLogUtil;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.shuwen.analytics.SHWAnalytics;
import com.shuwen.analytics.SHWAnalyticsConfig;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.WebView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;
import com.voc.xhn.social_sdk_library.ShareConfig;

import heweather.com.weathernetsdk.view.HeWeatherConfig;

import java.util.LinkedHashMap;
import java.util.Map;

public class XApplication extends BaseApplication {

    /**
     * Starts Umeng with the phone device type, creates the share API and turns off automatic
     * per-activity duration tracking. It then starts the SHWAnalytics client against its
     * configured host. Umeng logging is switched off last, after init.
     */
    private void initUmengSdk() {
        UMConfigure.init(INSTANCE, UMConfigure.DEVICE_TYPE_PHONE, null);
        UMShareAPI.get(INSTANCE);
        MobclickAgent.openActivityDurationTrack(false);
        //统计通讯sdk
        SHWAnalytics.init(this, new SHWAnalyticsConfig.Builder()
                .setHost("dot.wts.xinwen.cn")
                .build());

        // 关闭日志
        UMConfigure.setLogEnabled(false);
    }

    /**
     * 配置SmartRefresh
     */
    public void initSmartRefreshCreators() {
        // The app_type string resource picks the pull-down header: "1" gives the library's classic
        // header in white and gray, and any other value gives MyCircleHeader with the refresh
        // texts from preferences. These creators are global defaults, so they apply to every
        // SmartRefreshLayout built afterwards that sets no header of its own.
        if (getResources().getString(R.string.app_type).equals("1")) {
            // 下拉刷新
            SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> {
                ClassicsHeader mClassicsHeader = new ClassicsHeader(context);
                mClassicsHeader.setPrimaryColors(context.getResources().getColor(R.color.white), context
                        .getResources().getColor(R.color.gray));
                return mClassicsHeader;
            });
        } else {
            // 下拉刷新
            SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> {
                MyCircleHeader mCircleHeader = new MyCircleHeader(context);
                // The refresh texts are read each time a header is created, not once at startup,
                // so texts saved to preferences later appear in headers built after that.
                mCircleHeader.setRefreshContentList(WelcomeInstance.toRefreshTextList(SharedPreferencesTools
                        .getRefreshText(XApplication.this)));
                mCircleHeader.setPrimaryColors(context.getResources().getColor(R.color.white), context
                        .getResources().getColor(cn.com.elrotor.loginutil.R.color.appThemeText));
                return mCircleHeader;
            });
        }

        // 上拉加载更多
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> {
            // The load-more footer is the same for both app types: the classic footer on a white
            // background.
            ClassicsFooter mClassicsFooter = new ClassicsFooter(context);
            mClassicsFooter.setBackgroundColor(context.getResources().getColor(R.color.white));
            return mClassicsFooter;
        });
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // 首页加载速度监控启动
        Monitor.instance().beginEvent("homepage_responsetime", null);

        // Debug is hard-coded off, whatever the build.
        BaseApplication.setIsDebug(false);

        // 友盟推送配置
        UPushConfig lUPushConfig = UPushConfig.getInstance(this);
        // Push configuration runs before the process check, so it happens in every process of the
        // app, unlike the steps below.
        lUPushConfig.init();

        // Non-main processes return here and skip the rest of startup.
        if (!isMainProcess("cn.com.elrotor.xhncloud.xinleiyang")) {
            return;
        }
        // 文件日志
        if (FileLogUtil.isEnabled()) {
            FileLogUtil.start();
        }

        // 友盟统计sdk集合
        initUmengSdk();
        // 网络请求基础参数配置
        BaseNetworkApi.init(getResources().getString(cn.com.elrotor.loginutil.R.string.app_ua_key), getResources().getString(R.string
                .appid), "3.0");
        // category数据配置
        ChannelTagInstance.getInstance();
        // info配置
        WelcomeInstance.init(this);
        // siteConfig数据配置
        XhnCloudAppConfigInstance.getInstance();
        // 推广初始化
        TuiGuangManager tuiGuangManager = new TuiGuangManager(this);
        // The basic-data singletons above are created before the promotion manager and the refresh
        // creators, which come after them in this sequence.
        tuiGuangManager.init();
        // 配置SmartRefresh
        initSmartRefreshCreators();

        // 注册应用前台后台切换监听活动
        ForegroundManager.getInstance().init(this);
        // 百度地图注册
        SDKInitializer.initialize(INSTANCE);
        // 设置百度地图坐标类型为BD09LL
        SDKInitializer.setCoordType(CoordType.BD09LL);

        // 腾讯X5 WebView初始化
        initX5WebEnvironment();

        // 初始化ARouter
        ARouter.init(INSTANCE);

        // 初始化短视频组件及崩溃上报，仅在非root设备上进行
        if (sIsXinhunan) {
            if (!RootUtil.isDeviceRooted()) {
                // This block runs only when sIsXinhunan is true and the device is not rooted, and
                // it comes after ARouter.init. The short-video module is looked up by route path
                // at runtime. If the lookup yields null, that init is skipped, but crash reporting
                // still starts.
                IShortVideoInitService service = (IShortVideoInitService) RouteServiceManager.getService(IShortVideoInitService.class, "/tcvideo/shortvideoinit");
                if (service != null) {
                    service.init(INSTANCE);
                }
                initCrashReport();
            }
        }

        // 分享sdk初始化
        initSocialPlatforms(BaseApplication.INSTANCE.getResources().getString(cn.com.elrotor.loginutil.R.string.WX_APPID), BaseApplication.INSTANCE.getResources().getString(cn.com.elrotor.loginutil.R.string.WX_APPSECRET), BaseApplication.INSTANCE.getResources().getString(cn.com.elrotor.loginutil.R.string.SINA_APPID), BaseApplication.INSTANCE.getResources().getString(cn.com.elrotor.loginutil.R.string.SINA_APPSECRET), "http://sns.whalecloud.com", BaseApplication.INSTANCE.getResources().getString(cn.com.elrotor.loginutil.R.string.QQ_APPID), BaseApplication.INSTANCE.getResources().getString(cn.com.elrotor.loginutil.R.string.QQ_APPSECRET), BaseApplication.INSTANCE.getResources().getString(cn.com.elrotor.loginutil.R.string.DOWNLOAD_URL));
        // 天气配置
        HeWeatherConfig.init("YOUR_HEWEATHER_KEY", "101250803");
    }

    @Override
    public void onLowMemory() {
        // Drops Glide's in-memory image cache before the normal low-memory handling runs.
        Glide.get(this).clearMemory();
        super.onLowMemory();
    }

    /**
     * Starts Bugly crash reporting with the app id from BUGLY_APPID and false as the debug flag.
     * Its strategy callback adds the X5 WebView crash message under the key x5crashInfo, plus a
     * fixed "Extra data." byte payload, to each report.
     */
    private static void initCrashReport() {
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(INSTANCE);
        strategy.setCrashHandleCallback(new CrashReport.CrashHandleCallback() {
            @Override
            public Map<String, String> onCrashHandleStart(int crashType, String errorType,
                                                          String errorMessage, String errorStack) {
                Map<String, String> map = new LinkedHashMap<>();
                String x5Crash = WebView.getCrashExtraMessage(INSTANCE);
                map.put("x5crashInfo", x5Crash);
                return map;
            }

            @Override
            public byte[] onCrashHandleStart2GetExtraDatas(int crashType, String errorType,
                                                           String errorMessage, String errorStack) {
                try {
                    // UTF-8 is a charset every Java platform must support, so the catch branch
                    // returns null only if encoding unexpectedly fails.
                    return "Extra data.".getBytes("UTF-8");
                } catch (Exception e) {
                    return null;
                }
            }
        });
        CrashReport.initCrashReport(INSTANCE, INSTANCE.getResources().getString(cn.com.elrotor.loginutil.R.string.BUGLY_APPID), false, strategy);
    }

    /**
     * Preloads the Tencent X5 browser core only on Android 7.0 (API 24) and above; on older
     * versions nothing is preloaded here. Both callbacks only log. isX5Core tells whether the X5
     * core, rather than the system WebView, ended up in use.
     */
    private static void initX5WebEnvironment() {
//预加载x5内核
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            QbSdk.initX5Environment(INSTANCE, new QbSdk.PreInitCallback() {
                @Override
                public void onCoreInitFinished() {
                    Logcat.D("腾讯X5内核初始化回调 onCoreInitFinished");
                }

                @Override
                public void onViewInitFinished(boolean isX5Core) {
                    Logcat.D("腾讯X5内核初始化回调 onViewInitFinished is " + isX5Core);
                }
            });
        }
    }

    /**
     * 配置第三方分享参数
     *
     * @param WX_APPID      微信WX_APPID
     * @param WX_APPSECRET  微信分享APPSECRET
     * @param SINA_APPID    新浪微博分享APPID
     * @param SINA_APPKEY   新浪微博分享APPSECRET
     * @param SinaRedirect  新浪微博分享授权重定向地址
     * @param QQ_APPID      QQ分享APPID
     * @param QQ_APPSECRET  QQ分享APPSECRET
     * @param downloadUrl   下载地址 APP分享时带下载地址使用
     */
    private static void initSocialPlatforms(String WX_APPID, String WX_APPSECRET, String SINA_APPID, String
            SINA_APPKEY, String SinaRedirect, String QQ_APPID, String QQ_APPSECRET, String downloadUrl) {

        // The download URL goes into a static ShareConfig field for later share content. The three
        // PlatformConfig calls register the WeChat, Sina Weibo (with its redirect address) and QQ
        // Zone keys.
        ShareConfig.downloadUrl = downloadUrl; // 下载地址
        PlatformConfig.setWeixin(WX_APPID, WX_APPSECRET);
        PlatformConfig.setSinaWeibo(SINA_APPID, SINA_APPKEY, SinaRedirect);
        PlatformConfig.setQQZone(QQ_APPID, QQ_APPSECRET);
    }

}
