/*
 * Static helpers: Glide image loaders, a click debounce that disables a view for one second, and a
 * reflective field reader. The loaders differ only in their transformation: center crop, none, fit
 * center, or a circle with an optional ring. Most of them build their placeholder and error
 * drawables through options(), where -1 means none.
 */
package cn.com.elrotor.mobile.base.util;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.lang.reflect.Field;

/**
 * 图片加载、按钮防抖与反射取值
 */
public class CommonTools {
    /**
     * 按钮点击后不可用的时长
     */
    private static final long ENABLE_DELAY_MILLIS = 1000;
    /**
     * 头像边框宽度（dp）
     */
    private static final int HEAD_BORDER_DP = 1;

    /**
     * 防止重复点击：view 先置为不可用，ENABLE_DELAY_MILLIS 后恢复
     */
    public static void setEnableDelay(final View view) {
        if (view == null) {
            return;
        }
        // A disabled view receives no clicks, so taps within 1000 ms are ignored. Re-enabling runs
        // through the view's own message queue.
        view.setEnabled(false);
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setEnabled(true);
            }
        }, ENABLE_DELAY_MILLIS);
    }

    /**
     * 读取 bean 中名为 name 的字段的值，没有该字段时为 null
     */
    public static Object getValueForName(Object bean, String name) {
        // bean must not be null, because getClass would throw. A subclass field hides a superclass
        // field with the same name. A field whose value is null also returns null, so it cannot be
        // told apart from a missing field.
        for (Class<?> c = bean.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                // A missing field in this class moves the search to the superclass; an access
                // failure ends it with null.
                return field.get(bean);
            } catch (NoSuchFieldException e) {
                // 继续查找父类
            } catch (IllegalAccessException e) {
                return null;
            }
        }
        return null;
    }

    /**
     * 居中裁剪加载
     */
    public static void loadImage(Context context, String url, ImageView imageView, int placeholder, int error) {
        Glide.with(context).load(url)
                .apply(options(placeholder, error).centerCrop())
                .into(imageView);
    }

    /**
     * 按原比例缩放，不裁剪
     */
    public static void loadImageWithoutCenterCrop(Context context, String url, ImageView imageView, int placeholder, int error) {
        // dontTransform skips every Glide transformation, including the one into() would otherwise
        // choose from the ImageView's scaleType.
        Glide.with(context).load(url)
                .apply(options(placeholder, error).dontTransform())
                .into(imageView);
    }

    public static void loadImageFitCenter(Context context, String url, ImageView imageView) {
        // Uses no placeholder or error drawable.
        Glide.with(context).load(url)
                .apply(RequestOptions.fitCenterTransform())
                .into(imageView);
    }

    /**
     * 圆形头像，borderColor 不为 0 时加一圈该颜色的边框；placeholder、error 为 -1 时不设
     */
    public static void loadUserHeadHasBorder(Context context, String url, ImageView imageView, int placeholder, int error, int borderColor) {
        if (borderColor != 0) {
            // Converts dp to px: at density 3.0 the border is 3 px, and at 1.5 it is round(1.5) =
            // 2 px. The ring is drawn as the background, and padding of the same width shrinks the
            // circular image so the stroke shows around it.
            int border = Math.round(HEAD_BORDER_DP * context.getResources().getDisplayMetrics().density);
            GradientDrawable ring = new GradientDrawable();
            ring.setShape(GradientDrawable.OVAL);
            ring.setStroke(border, borderColor);
            imageView.setBackground(ring);
            imageView.setPadding(border, border, border, border);
        }
        Glide.with(context).load(url)
                .apply(options(placeholder, error).circleCrop())
                .into(imageView);
    }

    private static RequestOptions options(int placeholder, int error) {
        RequestOptions options = new RequestOptions();
        // -1 is the sentinel for no drawable; any other value is passed to Glide as a resource id.
        if (placeholder != -1) {
            options = options.placeholder(placeholder);
        }
        if (error != -1) {
            options = options.error(error);
        }
        return options;
    }
}
