/*
 * Immutable bus event whose scrollable flag is fixed at construction and can only be read through
 * isScrollable.
 */
package cn.com.elrotor.mobile.common.rxbusevent;

/**
 * 网页需要自己横向滑动时关掉栏目的左右滑动，之后再打开
 */
public class WebNoScrollEvent {
    private final boolean scrollable;

    public WebNoScrollEvent(boolean scrollable) {
        this.scrollable = scrollable;
    }

    public boolean isScrollable() {
        return scrollable;
    }
}
