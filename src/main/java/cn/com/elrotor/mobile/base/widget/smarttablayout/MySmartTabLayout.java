/*
 * Extends SmartTabLayout so that tab titles can get a normal and a selected color and a bold
 * selected title. It listens to the bound ViewPager's page selections. On each selection and on
 * each setViewPager call it walks every tab and restyles the title view found by the stored text
 * view id. The color and bold settings only apply at the next restyle, so set them before
 * setViewPager.
 */
package cn.com.elrotor.mobile.base.widget.smarttablayout;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

/**
 * SmartTabLayout，可给标题设置未选中/选中颜色，并可加粗选中的标题。
 */
public class MySmartTabLayout extends SmartTabLayout {
    /**
     * Id of the title TextView inside each custom tab, kept so updateTitleStyle can find it.
     */
    private int textViewId;
    // null 时使用tab布局自身的颜色
    private ColorStateList titleColors;
    private boolean changeTitleStyleEnable;
    private ViewPager styledViewPager;
    /**
     * Kept in a field so the same listener object can be removed when another pager is bound.
     */
    private final ViewPager.OnPageChangeListener titleStyleListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            updateTitleStyle(position);
        }
    };

    public MySmartTabLayout(Context context) {
        super(context);
    }

    public MySmartTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MySmartTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setCustomTabView(int layoutResId, int textViewId) {
        this.textViewId = textViewId;
        // Clears the colors so a call with only a layout falls back to the layout's own colors.
        // The four-argument overload depends on this order and sets its colors after this call.
        this.titleColors = null;
        super.setCustomTabView(layoutResId, textViewId);
    }

    /**
     * 标题未选中时为 normalColor，选中时为 selectedColor；下次 setViewPager 时生效
     */
    public void setCustomTabView(int layoutResId, int textViewId, int normalColor, int selectedColor) {
        setCustomTabView(layoutResId, textViewId);
        // The first state matches selected views and the empty state set matches all others. The
        // order matters because the first matching entry wins.
        titleColors = new ColorStateList(new int[][]{{android.R.attr.state_selected}, {}},
                new int[]{selectedColor, normalColor});
    }

    /**
     * 为 true 时选中的标题加粗
     */
    public void setChangeTitleStyleEnable(boolean changeTitleStyleEnable) {
        this.changeTitleStyleEnable = changeTitleStyleEnable;
    }

    @Override
    public void setViewPager(ViewPager viewPager) {
        // super runs first so the tabs exist when they are restyled below.
        super.setViewPager(viewPager);
        // 同一个ViewPager多次绑定时只监听一次
        if (styledViewPager != viewPager) {
            if (styledViewPager != null) {
                styledViewPager.removeOnPageChangeListener(titleStyleListener);
            }
            if (viewPager != null) {
                viewPager.addOnPageChangeListener(titleStyleListener);
            }
            styledViewPager = viewPager;
        }
        if (viewPager != null) {
            // Styles the tabs for the page already showing, since binding a pager fires no
            // page-selected event.
            updateTitleStyle(viewPager.getCurrentItem());
        }
    }

    private void updateTitleStyle(int position) {
        // getTabAt returns null past the last tab, which ends the loop.
        for (int i = 0; getTabAt(i) != null; i++) {
            View title = getTabAt(i).findViewById(textViewId);
            if (title instanceof TextView) {
                // The whole color list goes on every title, and the view's selected state picks
                // which color shows.
                if (titleColors != null) {
                    ((TextView) title).setTextColor(titleColors);
                }
                // A null typeface with BOLD or NORMAL keeps the default font family and changes
                // only the weight.
                if (changeTitleStyleEnable) {
                    ((TextView) title).setTypeface(null, i == position ? Typeface.BOLD : Typeface.NORMAL);
                }
            }
        }
    }
}
