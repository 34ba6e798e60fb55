/*
 * Mutable bus event; senders set both public fields before posting, and unset fields stay 0 and
 * false.
 */
package cn.com.elrotor.mobile.common.rxbusevent;

/**
 * 个人中心的消息：unreadNum 未读数，showNotify 是否显示提示点
 */
public class MessageEvent {
    public int unreadNum;
    public boolean showNotify;
}
