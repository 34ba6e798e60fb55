/*
 * A horizontal bar of equal-width BottomBarItem children that keeps one selected index. Items are
 * added first; init then wires the clicks, marks the selection and reports it to the listener.
 * Later clicks go through setCurrentItem, which restyles every item and reports the previous and
 * new positions.
 */
package cn.com.elrotor.mobile.base.widget.bottombar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 底部导航栏。先 addItem 添加所有项，再调用 init；选中项变化时通知 OnItemSelectedListener，
 * 宿主据此切换页面（BottomBarManager.switchFragment(previous, current)）。
 */
public class BottomBarLayout extends LinearLayout {
    private int currentItem;
    private OnItemSelectedListener onItemSelectedListener;

    public BottomBarLayout(Context context) {
        this(context, null);
    }

    public BottomBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void addItem(BottomBarItem item) {
        // A width of 0 with weight 1 gives every item an equal share of the bar.
        addView(item, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
    }

    public void removeItem(int index) {
        removeViewAt(index);
    }

    public BottomBarItem getBottomItem(int index) {
        // The cast needs every child to be a BottomBarItem, and an index out of range returns
        // null.
        return (BottomBarItem) getChildAt(index);
    }

    /**
     * 所有项添加完后调用：设置点击并选中当前项（超出范围时选中第一项）。
     * 新添加的项还没有显示页面，所以通知监听器的 previousPosition 为 -1。
     */
    public void init() {
        // A stale index, for example one left after items were removed, goes back to the first
        // item. With no items the index becomes 0 and nothing is reported.
        if (currentItem >= getChildCount()) {
            currentItem = 0;
        }
        for (int i = 0; i < getChildCount(); i++) {
            final int index = i;
            // A final copy of the loop index is taken for the lambda to capture.
            getChildAt(i).setOnClickListener(v -> setCurrentItem(index));
        }
        updateStatus();
        if (onItemSelectedListener != null && getChildCount() > 0) {
            onItemSelectedListener.onItemSelected(getBottomItem(currentItem), -1, currentItem);
        }
    }

    /**
     * 选中某项；已是当前项时不做任何事
     */
    public void setCurrentItem(int index) {
        // There is no range check: an index past the last child marks no item selected and passes
        // a null item to the listener.
        if (index == currentItem) {
            return;
        }
        int previous = currentItem;
        currentItem = index;
        updateStatus();
        if (onItemSelectedListener != null) {
            onItemSelectedListener.onItemSelected(getBottomItem(index), previous, index);
        }
    }

    private void updateStatus() {
        for (int i = 0; i < getChildCount(); i++) {
            getBottomItem(i).setStatus(i == currentItem);
        }
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    public interface OnItemSelectedListener {
        void onItemSelected(BottomBarItem bottomBarItem, int previousPosition, int currentPosition);
    }
}
