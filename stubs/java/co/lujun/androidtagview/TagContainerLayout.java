/*
 * Stand-in for co.lujun.androidtagview's TagContainerLayout (not served): shows a list of texts as
 * tags that flow left to right and wrap into rows, inside an optional rounded border, and reports
 * tag clicks to a TagView.OnTagClickListener.
 */
package co.lujun.androidtagview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class TagContainerLayout extends ViewGroup {

    private final int mSpacing;
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mBorderWidth;
    private float mBorderRadius;
    private final int mTagBackgroundColor = Color.parseColor("#F2F2F2");
    private float mTagBorderWidth;
    private float mTagBorderRadius;
    private int mTagBorderColor = Color.parseColor("#DDDDDD");
    private TagView.OnTagClickListener mListener;

    public TagContainerLayout(Context context) {
        this(context, null);
    }

    public TagContainerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mSpacing = (int) (5 * density);
        mBorderWidth = density / 2;
        mTagBorderWidth = density / 2;
        mTagBorderRadius = 15 * density;
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setColor(Color.parseColor("#DDDDDD"));
        setWillNotDraw(false);
    }

    /** -1 is no colour theme: the tags take the colours set here, the only kind this stand-in has. */
    public void setTheme(int theme) {
    }

    public void setTagBorderWidth(float width) {
        mTagBorderWidth = width;
        styleTags();
    }

    public void setTagBorderRadius(float radius) {
        mTagBorderRadius = radius;
        styleTags();
    }

    public void setTagBorderColor(int color) {
        mTagBorderColor = color;
        styleTags();
    }

    /** The container's own border; a width of 0 or less draws none. */
    public void setBorderRadius(float radius) {
        mBorderRadius = radius;
        invalidate();
    }

    public void setBorderColor(int color) {
        mBorderPaint.setColor(color);
        invalidate();
    }

    public void setOnTagClickListener(TagView.OnTagClickListener listener) {
        mListener = listener;
    }

    /** Replaces the tags with one per text, in order; positions in click reports index this list. */
    public void setTags(List<String> tags) {
        removeAllViews();
        for (int i = 0; i < tags.size(); i++) {
            final int position = i;
            final String text = tags.get(i);
            TagView tag = new TagView(getContext(), text);
            tag.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.onTagClick(position, text);
                }
            });
            tag.setOnLongClickListener(v -> {
                if (mListener != null) {
                    mListener.onTagLongClick(position, text);
                }
                return mListener != null;
            });
            addView(tag, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
        styleTags();
    }

    private void styleTags() {
        for (int i = 0; i < getChildCount(); i++) {
            ((TagView) getChildAt(i)).applyStyle(mTagBackgroundColor, mTagBorderWidth, mTagBorderRadius, mTagBorderColor);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        int available = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int[] size = flow(available, false);
        setMeasuredDimension(resolveSize(size[0] + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(size[1] + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        flow(getMeasuredWidth() - getPaddingLeft() - getPaddingRight(), true);
    }

    /**
     * Places the tags in rows no wider than available, laying them out when layout is true.
     *
     * @return the width of the widest row and the height of all rows
     */
    private int[] flow(int available, boolean layout) {
        int x = 0;
        int y = 0;
        int rowHeight = 0;
        int width = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (x > 0 && x + w > available) {
                x = 0;
                y += rowHeight + mSpacing;
                rowHeight = 0;
            }
            if (layout) {
                child.layout(getPaddingLeft() + x, getPaddingTop() + y, getPaddingLeft() + x + w, getPaddingTop() + y + h);
            }
            width = Math.max(width, x + w);
            x += w + mSpacing;
            rowHeight = Math.max(rowHeight, h);
        }
        return new int[]{width, y + rowHeight};
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mBorderWidth > 0) {
            mBorderPaint.setStrokeWidth(mBorderWidth);
            float inset = mBorderWidth / 2;
            canvas.drawRoundRect(new RectF(inset, inset, getWidth() - inset, getHeight() - inset),
                    mBorderRadius, mBorderRadius, mBorderPaint);
        }
    }
}
