/*
 * Shows a short text toast, and does nothing when the context is null.
 */
package cn.com.elrotor.mobile.base.widget;

import android.content.Context;
import android.widget.Toast;

/**
 * 文字提示
 */
public class MyToast {

    public static void show(Context context, String msg) {
        // Fragment已离开界面时 getActivity() 为 null
        if (context == null) {
            return;
        }
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
