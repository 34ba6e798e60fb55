/*
 * Loads server-configured skin images and colours into views. ImageView loads go through
 * CommonTools or straight through Glide. Background loads use Glide with a custom target that puts
 * the drawable on the view background. Several public methods only forward to loadSkinImage,
 * loadDefaultImage or loadBackground. Every method that takes a view returns silently when the
 * context or the view is null.
 */
package cn.com.elrotor.mobile.common.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import cn.com.elrotor.mobile.base.util.CommonTools;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * 换肤：把后台配置的图片（url）加载到头部的图标或背景上。
 * defaultRes 是加载中和加载失败时显示的资源，-1 表示不设。
 */
public class ChangeSkinUtil {

    /** A configured colour as Color.parseColor reads it, or defaultColor when it can't be read. */
    public static int parseColor(String color, int defaultColor) {
        try {
            // Formats Color.parseColor rejects throw IllegalArgumentException, e.g. "#12" has
            // neither 6 nor 8 hex digits, so defaultColor is returned.
            return Color.parseColor(color);
        } catch (IllegalArgumentException e) {
            return defaultColor;
        }
    }

    public static void loadSkinImage(Context context, ImageView imageView, String url, int defaultRes) {
        if (context == null || imageView == null) {
            return;
        }
        // defaultRes is passed twice, serving both while loading and on failure.
        CommonTools.loadImageWithoutCenterCrop(context, url, imageView, defaultRes, defaultRes);
    }

    public static void loadSkinIcon(Context context, ImageView imageView, String url, int defaultRes) {
        loadSkinImage(context, imageView, url, defaultRes);
    }

    public static void loadImage(Context context, ImageView imageView, String url, int defaultRes) {
        loadSkinImage(context, imageView, url, defaultRes);
    }

    /**
     * 显示本地资源；经 Glide 加载，会取消该 view 上未完成的 url 加载
     */
    public static void loadDefaultImage(Context context, ImageView imageView, int res) {
        if (context == null || imageView == null) {
            return;
        }
        Glide.with(context).load(res).into(imageView);
    }

    public static void setImageRes(Context context, ImageView imageView, int res) {
        loadDefaultImage(context, imageView, res);
    }

    public static void loadSkinBackground(Context context, View view, String url, int defaultRes) {
        loadBackground(context, view, url, defaultRes);
    }

    public static void loadBackground(Context context, View view, String url, int defaultRes) {
        if (context == null || view == null) {
            return;
        }
        // A plain View has no image slot, so BackgroundTarget routes the drawable to setBackground
        // instead.
        Glide.with(context).load(url).apply(options(defaultRes)).into(new BackgroundTarget(view));
    }

    /**
     * 以本地资源 res 作背景，placeholder 为加载中的背景
     */
    public static void setBackground(Context context, View view, int res, int placeholder) {
        if (context == null || view == null) {
            return;
        }
        // options(placeholder) uses the same id for the error drawable, so a failed local load
        // shows the placeholder.
        Glide.with(context).load(res).apply(options(placeholder)).into(new BackgroundTarget(view));
    }

    private static RequestOptions options(int res) {
        RequestOptions options = new RequestOptions();
        // -1 leaves the options empty, so no placeholder or error drawable is set. Any other id is
        // used for both, e.g. options(R.drawable.x) shows x while loading and on failure.
        return res == -1 ? options : options.placeholder(res).error(res);
    }

    /**
     * Glide target that writes the loading, result and error drawables to the view's background
     * rather than to an ImageView.
     */
    private static class BackgroundTarget extends CustomViewTarget<View, Drawable> {
        BackgroundTarget(View view) {
            super(view);
        }

        @Override
        protected void onResourceLoading(Drawable placeholder) {
            // A null placeholder leaves the current background in place instead of clearing it.
            if (placeholder != null) {
                view.setBackground(placeholder);
            }
        }

        @Override
        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
            view.setBackground(resource);
        }

        @Override
        public void onLoadFailed(Drawable errorDrawable) {
            if (errorDrawable != null) {
                // With no error drawable, as when defaultRes is -1, a failure keeps whatever
                // background was there.
                view.setBackground(errorDrawable);
            }
        }

        /**
         * Nothing is reset when Glide clears the request, so the last background stays on the
         * view.
         */
        @Override
        protected void onResourceCleared(Drawable placeholder) {
        }
    }
}
