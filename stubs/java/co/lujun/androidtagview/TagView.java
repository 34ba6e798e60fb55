/*
 * Stand-in for co.lujun.androidtagview's TagView (not served): one tag of a TagContainerLayout, a
 * text on a rounded background, with the listener its container reports clicks to.
 */
package co.lujun.androidtagview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

public class TagView extends TextView {

    TagView(Context context, String text) {
        super(context);
        setText(text);
        setGravity(Gravity.CENTER);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        setTextColor(Color.parseColor("#666666"));
        float density = getResources().getDisplayMetrics().density;
        setPadding((int) (10 * density), (int) (5 * density), (int) (10 * density), (int) (5 * density));
    }

    void applyStyle(int backgroundColor, float borderWidth, float borderRadius, int borderColor) {
        GradientDrawable background = new GradientDrawable();
        background.setColor(backgroundColor);
        background.setCornerRadius(borderRadius);
        if (borderWidth > 0) {
            background.setStroke((int) Math.ceil(borderWidth), borderColor);
        }
        setBackground(background);
    }

    public interface OnTagClickListener {
        /** The tag at position, showing text, was clicked. */
        void onTagClick(int position, String text);

        /** The cross of the tag at position was clicked (this stand-in draws no cross). */
        void onTagCrossClick(int position);

        /** The tag at position, showing text, was long clicked. */
        void onTagLongClick(int position, String text);
    }
}
