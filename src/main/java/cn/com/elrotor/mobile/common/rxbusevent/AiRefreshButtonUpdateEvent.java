/*
 * Immutable event; both flags are fixed at construction and read as public final fields.
 */
package cn.com.elrotor.mobile.common.rxbusevent;

/**
 * 更新智能刷新按钮：是否显示，是否在刷新
 */
public class AiRefreshButtonUpdateEvent {
    public final boolean show;
    public final boolean refreshing;

    public AiRefreshButtonUpdateEvent(boolean show, boolean refreshing) {
        this.show = show;
        this.refreshing = refreshing;
    }
}
