/*
 * Builds a PopupWindow in one step: Builder collects the settings and create() passes them to the
 * private constructor. The constructor inflates the layout, applies size, animation and
 * outside-touch behaviour, and then lets the ViewInterface fill in the views.
 */
package cn.com.elrotor.mobile.xhnnews.main.widget.commonpop;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

/**
 * 通用弹窗：由 Builder 给出布局、宽高、动画和点外部是否关闭，布局创建后交给 ViewInterface 绑定
 */
public class CommonPopupWindow extends PopupWindow {

    public interface ViewInterface {
        void bindView(View view, int layoutResId);
    }

    private CommonPopupWindow(Builder builder) {
        super(builder.context);
        // The layout is inflated without a parent, so its root's own size attributes are ignored
        // and the builder's width and height decide.
        View view = LayoutInflater.from(builder.context).inflate(builder.layoutResId, null);
        setContentView(view);
        setWidth(builder.width);
        setHeight(builder.height);
        // 0 means no style was set, which leaves the window's default animation.
        if (builder.animationStyle != 0) {
            setAnimationStyle(builder.animationStyle);
        }
        // 有背景时点外部才会关闭
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(builder.outsideTouchable);
        // Focus follows the same flag, so a popup that closes on outside touch also takes key
        // events such as back.
        setFocusable(builder.outsideTouchable);
        if (builder.viewInterface != null) {
            // Called after every setting is applied, with the inflated root view.
            builder.viewInterface.bindView(view, builder.layoutResId);
        }
    }

    public static class Builder {
        private final Context context;
        /**
         * Must be set through setView before create(); the default 0 is not a layout.
         */
        private int layoutResId;
        /**
         * Width and height stay 0 unless setWidthAndHeight is called; LayoutParams constants such
         * as WRAP_CONTENT are accepted.
         */
        private int width;
        private int height;
        private int animationStyle;
        private boolean outsideTouchable;
        private ViewInterface viewInterface;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setView(int layoutResId) {
            this.layoutResId = layoutResId;
            return this;
        }

        public Builder setWidthAndHeight(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder setAnimationStyle(int animationStyle) {
            this.animationStyle = animationStyle;
            return this;
        }

        public Builder setViewInterface(ViewInterface viewInterface) {
            this.viewInterface = viewInterface;
            return this;
        }

        public Builder setOutsideTouchable(boolean outsideTouchable) {
            this.outsideTouchable = outsideTouchable;
            return this;
        }

        public CommonPopupWindow create() {
            return new CommonPopupWindow(this);
        }
    }
}
