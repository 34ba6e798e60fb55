/*
 * Immutable event; the channel id is a string fixed at construction and read through getChannelId.
 */
package cn.com.elrotor.mobile.common.rxbusevent;

/**
 * 跳转到新闻tab的某个频道，"10086"打开订阅页
 */
public class JumpNewsChannelEvent {
    private final String channelId;

    public JumpNewsChannelEvent(String channelId) {
        this.channelId = channelId;
    }

    public String getChannelId() {
        return channelId;
    }
}
