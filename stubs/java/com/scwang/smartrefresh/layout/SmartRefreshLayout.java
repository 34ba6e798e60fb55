/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.SmartRefreshLayout, not
 * served): a layout that holds one content view between a refresh header and a load-more footer.
 * Pulling the content down past the header's height, or autoRefresh(), starts a refresh and tells
 * the OnRefreshListener; pulling it up past the footer's height, or autoLoadMore(), starts loading
 * and tells the OnLoadMoreListener. finishRefresh() and finishLoadMore() close them again.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private static DefaultRefreshHeaderCreator sHeaderCreator;
    private static DefaultRefreshFooterCreator sFooterCreator;

    private final RefreshHeader mRefreshHeader;
    private final RefreshFooter mRefreshFooter;
    /** Height of the header and of the footer: the pull that starts a refresh or a load. */
    private final int mEdgeHeight;
    private final int mTouchSlop;
    private RefreshState mState = RefreshState.None;
    private boolean mEnableLoadMore = true;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    /** How far the content is moved: down when positive, up when negative. */
    private int mSpinner;
    private float mDownY;
    private boolean mDragging;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mEdgeHeight = (int) (60 * getResources().getDisplayMetrics().density);
        mRefreshHeader = sHeaderCreator != null ? sHeaderCreator.createRefreshHeader(context, this)
                : new ClassicsHeader(context);
        mRefreshFooter = sFooterCreator != null ? sFooterCreator.createRefreshFooter(context, this)
                : new ClassicsFooter(context);
        addView(mRefreshHeader.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, mEdgeHeight));
        addView(mRefreshFooter.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, mEdgeHeight));
    }

    /** The header of every layout created after this call comes from the creator. */
    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        sHeaderCreator = creator;
    }

    /** The footer of every layout created after this call comes from the creator. */
    public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator creator) {
        sFooterCreator = creator;
    }

    @Override
    public void setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
        mRefreshFooter.getView().setVisibility(enabled ? VISIBLE : GONE);
    }

    @Override
    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    @Override
    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    @Override
    public boolean autoRefresh() {
        // The OnRefreshListener is called at once, inside this call, and the content jumps
        // straight to the header's height. SmartRefreshLayout instead animates the header open
        // before refreshing starts.
        if (mState != RefreshState.None) {
            return false;
        }
        startRefresh();
        return true;
    }

    @Override
    public boolean autoLoadMore() {
        if (mState != RefreshState.None || !mEnableLoadMore) {
            return false;
        }
        startLoadMore();
        return true;
    }

    @Override
    public void finishRefresh() {
        if (mState == RefreshState.Refreshing) {
            // This goes straight back to None. SmartRefreshLayout passes through a RefreshFinish
            // state and animates the header closed.
            settle(RefreshState.None, 0);
        }
    }

    @Override
    public void finishLoadMore() {
        if (mState == RefreshState.Loading) {
            // This goes straight back to None. SmartRefreshLayout passes through a LoadFinish
            // state and animates the footer closed.
            settle(RefreshState.None, 0);
        }
    }

    @Override
    public boolean isRefreshing() {
        return mState == RefreshState.Refreshing;
    }

    @Override
    public boolean isLoading() {
        return mState == RefreshState.Loading;
    }

    private void startRefresh() {
        settle(RefreshState.Refreshing, mEdgeHeight);
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        settle(RefreshState.Loading, -mEdgeHeight);
        if (mLoadMoreListener != null) {
            mLoadMoreListener.onLoadMore(this);
        }
    }

    /**
     * The content is moved to the new offset by one relayout, with no animation, unlike
     * SmartRefreshLayout, which animates every change of offset.
     */
    private void settle(RefreshState state, int spinner) {
        mSpinner = spinner;
        if (state != mState) {
            RefreshState old = mState;
            mState = state;
            mRefreshHeader.onStateChanged(this, old, state);
            mRefreshFooter.onStateChanged(this, old, state);
        }
        requestLayout();
    }

    private boolean isEdge(View child) {
        return child == mRefreshHeader.getView() || child == mRefreshFooter.getView();
    }

    /** The content is the one child that is neither header nor footer. */
    private View getContent() {
        for (int i = 0; i < getChildCount(); i++) {
            if (!isEdge(getChildAt(i))) {
                return getChildAt(i);
            }
        }
        return null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
                if (!isEdge(child)) {
                    width = Math.max(width, child.getMeasuredWidth());
                    height = Math.max(height, child.getMeasuredHeight());
                }
            }
        }
        setMeasuredDimension(
                resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop() + mSpinner;
        int bottom = getMeasuredHeight() - getPaddingBottom() + mSpinner;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (child == mRefreshHeader.getView()) {
                child.layout(left, top - h, left + w, top);
            } else if (child == mRefreshFooter.getView()) {
                child.layout(left, bottom, left + w, bottom + h);
            } else {
                child.layout(left, top, left + w, top + h);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return drag(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        drag(ev);
        return true;
    }

    /**
     * A drag starts once the finger has moved past the touch slop towards an edge the content
     * cannot scroll further to; the content then follows at half the finger's distance.
     */
    private boolean drag(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                if (!mDragging) {
                    View content = getContent();
                    boolean down = dy > mTouchSlop && (content == null || !content.canScrollVertically(-1));
                    boolean up = dy < -mTouchSlop && mEnableLoadMore
                            && (content == null || !content.canScrollVertically(1));
                    if (mState != RefreshState.None || (!down && !up)) {
                        return false;
                    }
                    mDragging = true;
                }
                int spinner = (int) (dy / 2);
                if (spinner > 0) {
                    spinner = Math.min(spinner, 2 * mEdgeHeight);
                    settle(spinner >= mEdgeHeight ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh, spinner);
                } else if (spinner < 0 && mEnableLoadMore) {
                    spinner = Math.max(spinner, -2 * mEdgeHeight);
                    settle(-spinner >= mEdgeHeight ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad, spinner);
                } else {
                    settle(RefreshState.None, 0);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!mDragging) {
                    return false;
                }
                mDragging = false;
                if (mState == RefreshState.ReleaseToRefresh) {
                    startRefresh();
                } else if (mState == RefreshState.ReleaseToLoad) {
                    startLoadMore();
                } else {
                    settle(RefreshState.None, 0);
                }
                return true;
            default:
                return mDragging;
        }
    }
}
