/*
 * Makes the status bar transparent and lets page content draw under it. It then adds the status
 * bar height to a top view's top padding, and to its height when that height is fixed. All three
 * public entry points go through setTransparentStatusBar. The two after-setContentView methods
 * also call addStatusBarPadding, which tags the view so repeated calls never pad it twice. init
 * instead sets navigation bar translucency and fitsSystemWindows on the content root.
 */
package cn.com.elrotor.mobile.base.util;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import cn.com.elrotor.mobile.base.R;

/**
 * 沉浸式状态栏：状态栏透明、页面延伸到状态栏下，顶部栏加上状态栏的高度
 */
public class ImmersedStatusbarUtils {

    /**
     * @param darkText              状态栏文字、图标为深色（浅色背景用）
     * @param fitsSystemWindows     页面内容是否让出状态栏区域
     * @param translucentNavigation 导航栏是否半透明
     */
    public static void init(Activity activity, boolean darkText, boolean fitsSystemWindows, boolean translucentNavigation) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        setTransparentStatusBar(window, darkText);
        if (translucentNavigation) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        // fitsSystemWindows goes on the first child of android.R.id.content, so init has an effect
        // only after setContentView.
        if (content != null && content.getChildCount() > 0) {
            content.getChildAt(0).setFitsSystemWindows(fitsSystemWindows);
        }
    }

    /**
     * setContentView 之后调用
     *
     * @param immersive 是否沉浸（状态栏透明）
     * @param darkText  状态栏文字、图标为深色
     * @param topView   顶部的 View，沉浸时加上状态栏高度的上边距
     */
    public static void initAfterSetContentViewForActivity(Activity activity, boolean immersive, boolean darkText, View topView) {
        // With immersive false the window is left untouched and no padding is added.
        if (activity == null || !immersive) {
            return;
        }
        setTransparentStatusBar(activity.getWindow(), darkText);
        addStatusBarPadding(topView);
    }

    /**
     * Fragment 的顶部栏加上状态栏高度，状态栏文字颜色保持所在 Activity 的设置
     */
    public static void initAfterSetContentViewForFragment(Activity activity, View topView) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        // Reads LIGHT_STATUS_BAR from the decor view because setTransparentStatusBar replaces all
        // system UI flags. This keeps the Activity's choice. Below API 23 the flag does not exist,
        // so darkText is false.
        boolean darkText = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && (window.getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0;
        setTransparentStatusBar(window, darkText);
        addStatusBarPadding(topView);
    }

    private static void setTransparentStatusBar(Window window, boolean darkText) {
        // FLAG_TRANSLUCENT_STATUS would draw a system scrim over the color, and
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for setStatusBarColor to take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        // LAYOUT_FULLSCREEN lays content out under the status bar, and LAYOUT_STABLE keeps that
        // layout steady. setSystemUiVisibility replaces earlier flags rather than adding to them.
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (darkText && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        window.getDecorView().setSystemUiVisibility(flags);
    }

    /**
     * 每个 View 只加一次
     */
    private static void addStatusBarPadding(View topView) {
        if (topView == null || topView.getTag(R.id.immersed_status_bar_padded) != null) {
            return;
        }
        int statusBarHeight = getStatusBarHeight(topView);
        topView.setPadding(topView.getPaddingLeft(), topView.getPaddingTop() + statusBarHeight,
                topView.getPaddingRight(), topView.getPaddingBottom());
        ViewGroup.LayoutParams params = topView.getLayoutParams();
        // Only a fixed height grows: MATCH_PARENT (-1) and WRAP_CONTENT (-2) are negative and
        // skipped, and a wrapped view grows from the padding anyway. For example, a 144 px bar
        // with a 72 px status bar becomes 216 px with 72 px more top padding.
        if (params != null && params.height > 0) {
            params.height += statusBarHeight;
            topView.setLayoutParams(params);
        }
        topView.setTag(R.id.immersed_status_bar_padded, true);
    }

    private static int getStatusBarHeight(View view) {
        int resId = view.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // If the platform has no status_bar_height dimen, the height is 0 and the padding stays
        // unchanged.
        return resId > 0 ? view.getResources().getDimensionPixelSize(resId) : 0;
    }
}
