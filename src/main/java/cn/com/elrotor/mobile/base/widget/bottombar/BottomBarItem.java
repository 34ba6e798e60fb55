/*
 * One bottom navigation tab, built from an inflated layout with an icon, a title, an unread count
 * badge and a notify dot. Builder.create fills in colors, icons and sizes and leaves the item
 * unselected; BottomBarLayout later calls setStatus to switch between the normal and selected icon
 * and title color. The icon setters re-apply the current state at once. The badge and the dot
 * share a spot, so showing one hides the other.
 */
package cn.com.elrotor.mobile.base.widget.bottombar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.com.elrotor.mobile.base.R;

/**
 * 底部导航的一项：图标、标题、未读数和提示点。由 {@link Builder} 创建，
 * 选中状态由 {@link BottomBarLayout} 设置。
 */
public class BottomBarItem extends FrameLayout {
    /**
     * These four child views come from R.layout.bottom_bar_item and are looked up once, in the
     * constructor.
     */
    private ImageView iconView;
    private TextView titleView;
    private TextView unreadNumView;
    private View notifyView;

    /**
     * An icon may be null when the builder got -1, and setStatus then hides the icon view.
     */
    private Drawable normalIcon;
    private Drawable selectedIcon;
    private int titleNormalColor;
    private int titleSelectedColor;
    // 未读数超过该值时显示为 "N+"
    private int unreadNumThreshold = 99;

    public BottomBarItem(Context context) {
        this(context, null);
    }

    public BottomBarItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with attachToRoot set to true puts the layout inside this FrameLayout, so the
        // findViewById calls below can find its parts.
        LayoutInflater.from(context).inflate(R.layout.bottom_bar_item, this, true);
        iconView = findViewById(R.id.bottom_bar_icon);
        titleView = findViewById(R.id.bottom_bar_title);
        unreadNumView = findViewById(R.id.bottom_bar_unread_num);
        notifyView = findViewById(R.id.bottom_bar_notify);
    }

    /**
     * 选中项显示选中图标和选中颜色的标题，其它项显示未选中的
     */
    void setStatus(boolean isSelected) {
        // setSelected also stores the view's selected state, which the icon setters read back
        // through isSelected.
        setSelected(isSelected);
        titleView.setTextColor(isSelected ? titleSelectedColor : titleNormalColor);
        Drawable icon = isSelected ? selectedIcon : normalIcon;
        iconView.setImageDrawable(icon);
        // A null icon sets the icon view to GONE, so it takes no space.
        iconView.setVisibility(icon == null ? GONE : VISIBLE);
    }

    public void setNormalIcon(Drawable normalIcon) {
        this.normalIcon = normalIcon;
        // Re-applies the current selection so that the new icon shows at once.
        setStatus(isSelected());
    }

    public void setSelectedIcon(Drawable selectedIcon) {
        this.selectedIcon = selectedIcon;
        setStatus(isSelected());
    }

    public void setUnreadNumThreshold(int unreadNumThreshold) {
        // A badge already on screen is not redrawn; the new threshold applies from the next
        // setUnreadNum.
        this.unreadNumThreshold = unreadNumThreshold;
    }

    /**
     * 显示未读数，0 隐藏未读数；超过阈值显示为 "阈值+"。未读数与提示点不同时显示。
     */
    public void setUnreadNum(int unreadNum) {
        // Zero or a negative count hides the badge and leaves the notify dot as it was.
        if (unreadNum <= 0) {
            unreadNumView.setVisibility(GONE);
            return;
        }
        notifyView.setVisibility(GONE);
        // With the default threshold of 99: 5 shows "5", 99 shows "99", and 150 shows "99+".
        unreadNumView.setText(unreadNum > unreadNumThreshold ? unreadNumThreshold + "+" : String.valueOf(unreadNum));
        unreadNumView.setVisibility(VISIBLE);
    }

    /**
     * 显示提示点（代替未读数）
     */
    public void showNotify() {
        unreadNumView.setVisibility(GONE);
        notifyView.setVisibility(VISIBLE);
    }

    public void hideNotify() {
        notifyView.setVisibility(GONE);
    }

    public static class Builder {
        private final Context context;
        /**
         * The defaults are ARGB gray values; the title color setters below replace them with
         * colors resolved from resources.
         */
        private int titleNormalColor = 0xff999999;
        private int titleSelectedColor = 0xff333333;
        private int titleTextSize;  //px，0 使用默认大小
        private int iconWidth;  //px，0 使用图标自身大小
        private int iconHeight;
        private int marginTop;  //图标与标题的间距 px

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * @param colorRes 颜色资源id
         */
        public Builder titleNormalColor(int colorRes) {
            // The color is resolved here against the builder's context and stored as a plain value
            // in each item it creates.
            this.titleNormalColor = ContextCompat.getColor(context, colorRes);
            return this;
        }

        /**
         * @param colorRes 颜色资源id
         */
        public Builder titleSelectedColor(int colorRes) {
            this.titleSelectedColor = ContextCompat.getColor(context, colorRes);
            return this;
        }

        public Builder titleTextSize(int titleTextSize) {
            this.titleTextSize = titleTextSize;
            return this;
        }

        public Builder iconWidth(int iconWidth) {
            this.iconWidth = iconWidth;
            return this;
        }

        public Builder iconHeight(int iconHeight) {
            this.iconHeight = iconHeight;
            return this;
        }

        public Builder marginTop(int marginTop) {
            this.marginTop = marginTop;
            return this;
        }

        /**
         * @param normalIcon   未选中图标资源id，-1 表示没有图标
         * @param selectedIcon 选中图标资源id，-1 表示没有图标
         */
        public BottomBarItem create(int normalIcon, int selectedIcon, String title) {
            // The fields are set directly rather than through the setters, so setStatus runs only
            // once, at the end.
            BottomBarItem item = new BottomBarItem(context);
            item.titleNormalColor = titleNormalColor;
            item.titleSelectedColor = titleSelectedColor;
            item.normalIcon = normalIcon == -1 ? null : ContextCompat.getDrawable(context, normalIcon);
            item.selectedIcon = selectedIcon == -1 ? null : ContextCompat.getDrawable(context, selectedIcon);
            item.titleView.setText(title);
            if (titleTextSize > 0) {
                item.titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
            }
            if (iconWidth > 0 && iconHeight > 0) {
                // The icon size changes only when both sizes are positive. The next line casts the
                // title's params to LinearLayout.LayoutParams, so the inflated layout must keep
                // the title inside a LinearLayout.
                item.iconView.setLayoutParams(new LinearLayout.LayoutParams(iconWidth, iconHeight));
            }
            ((LinearLayout.LayoutParams) item.titleView.getLayoutParams()).topMargin = marginTop;
            // Every new item starts unselected; BottomBarLayout.init later marks the selected one.
            item.setStatus(false);
            return item;
        }
    }
}
