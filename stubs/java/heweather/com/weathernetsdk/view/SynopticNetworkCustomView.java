/*
 * Stand-in for the HeWeather SDK's SynopticNetworkCustomView (heweather.com.weathernetsdk, not
 * served): the weather view takes its gravity, padding and text colour and records its type and
 * style. There is no network here, so show() makes it visible with no weather to tell.
 */
package heweather.com.weathernetsdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class SynopticNetworkCustomView extends TextView {

    private String mViewType;
    private String mViewStyle;

    public SynopticNetworkCustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** "left", "right" or "center". */
    public void setViewGravity(String gravity) {
        if ("left".equals(gravity)) {
            setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        } else if ("right".equals(gravity)) {
            setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        } else {
            setGravity(Gravity.CENTER);
        }
    }

    /** "vertical" or "horizontal" arrangement of the weather parts. */
    public void setViewType(String type) {
        mViewType = type;
    }

    public void setViewPadding(int left, int top, int right, int bottom) {
        setPadding(left, top, right, bottom);
    }

    public void setViewTextColor(int color) {
        setTextColor(color);
    }

    /** Icon style, e.g. "black". */
    public void setViewStyle(String style) {
        mViewStyle = style;
    }

    public String getViewType() {
        return mViewType;
    }

    public String getViewStyle() {
        return mViewStyle;
    }

    public void show() {
        setVisibility(VISIBLE);
    }
}
