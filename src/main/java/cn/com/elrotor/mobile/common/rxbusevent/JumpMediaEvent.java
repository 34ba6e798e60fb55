/*
 * Immutable event; the page index is fixed at construction and read through getIndex.
 */
package cn.com.elrotor.mobile.common.rxbusevent;

/**
 * 跳转到媒体tab的第几页
 */
public class JumpMediaEvent {
    private final int index;

    public JumpMediaEvent(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
