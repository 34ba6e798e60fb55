/*
 * Static helpers for the screen size in pixels, the network state, the app version code and device
 * id, format checks on phone numbers and digit strings, and reading resource arrays into ids or
 * classes. The methods that take no Context read from BaseApplication.INSTANCE, so the application
 * must be created before they are called.
 */
package cn.com.elrotor.mobile.base.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.text.TextUtils;

import cn.com.elrotor.mobile.base.application.BaseApplication;

import java.util.regex.Pattern;

/**
 * 常用工具：屏幕尺寸、网络、版本、设备号与格式校验
 */
public class Tools {
    /**
     * Anchored pattern: a 1, then a digit from 3 to 9, then nine more digits, eleven in all.
     * "13000000000" matches and "12000000000" does not.
     */
    private static final Pattern MOBILE_PATTERN = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern NUMBER_PATTERN = Pattern.compile("^\\d+$");

    public static int get_screenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int get_screenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 专题头图（轮播图）的高：屏宽的 9/16
     */
    public static int get_zhuanti_image_height(Context context) {
        // Multiplies before dividing to keep integer precision: a width of 1080 gives 1080*9/16 =
        // 607, because 607.5 is truncated.
        return get_screenWidth(context) * 9 / 16;
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getSystemService can return null, and that case counts as no network.
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        // When there is no active network, the result is also false.
        return info != null && info.isConnected();
    }

    /**
     * 11 位手机号，1 开头，第二位 3-9
     */
    public static boolean isMobile(String phone) {
        return !TextUtils.isEmpty(phone) && MOBILE_PATTERN.matcher(phone).matches();
    }

    /**
     * 只由数字组成（非空）
     */
    public static boolean isNumber(String str) {
        return !TextUtils.isEmpty(str) && NUMBER_PATTERN.matcher(str).matches();
    }

    public static int getVersionCode() {
        try {
            PackageInfo info = BaseApplication.INSTANCE.getPackageManager()
                    .getPackageInfo(BaseApplication.INSTANCE.getPackageName(), 0);
            return info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // If the app's own package is not found, the version falls back to 0.
            return 0;
        }
    }

    @SuppressLint("HardwareIds")
    public static String getDeviceId() {
        String id = Settings.Secure.getString(BaseApplication.INSTANCE.getContentResolver(), Settings.Secure.ANDROID_ID);
        // A missing id gives an empty string, so callers never receive null.
        return id == null ? "" : id;
    }

    /**
     * 读取 drawable 数组资源的各项资源 id
     */
    public static int[] getDrawableArrayToRes(Context context, int arrayRes) {
        TypedArray typedArray = context.getResources().obtainTypedArray(arrayRes);
        int[] ids = new int[typedArray.length()];
        for (int i = 0; i < ids.length; i++) {
            // An entry that is not a resource reference gets 0.
            ids[i] = typedArray.getResourceId(i, 0);
        }
        // The ids are copied out first, because the TypedArray must be recycled once it has been
        // read.
        typedArray.recycle();
        return ids;
    }

    /**
     * 读取类名数组资源，逐项加载为类；找不到的类为 null
     */
    public static Class[] getPackageNameArrayToRes(Context context, int arrayRes) {
        String[] names = context.getResources().getStringArray(arrayRes);
        Class[] classes = new Class[names.length];
        for (int i = 0; i < names.length; i++) {
            try {
                classes[i] = Class.forName(names[i]);
            } catch (ClassNotFoundException e) {
                // That slot stays null and the loop goes on, so callers must check each entry.
                Logcat.D("getPackageNameArrayToRes: no class " + names[i]);
            }
        }
        return classes;
    }
}
