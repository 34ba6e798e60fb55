/*
 * Each call builds a fresh ImageView from a drawable resource and a new toast around it, then
 * shows it briefly in the middle of the screen.
 */
package cn.com.elrotor.mobile.base.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.Toast;

/**
 * 在屏幕中间显示一张图片的提示（如订阅、取消订阅）
 */
public class MyDlgToast {

    public static void showWithResId(Context context, int resId) {
        ImageView imageView = new ImageView(context);
        imageView.setImageResource(resId);
        Toast toast = new Toast(context);
        toast.setView(imageView);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }
}
