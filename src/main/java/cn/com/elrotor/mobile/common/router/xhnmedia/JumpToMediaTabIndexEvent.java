/*
 * Immutable event; the index is fixed at construction and read as a public field.
 */
package cn.com.elrotor.mobile.common.router.xhnmedia;

/**
 * 已创建的媒体tab跳到第几页
 */
public class JumpToMediaTabIndexEvent {
    public final int index;

    public JumpToMediaTabIndexEvent(int index) {
        this.index = index;
    }
}
