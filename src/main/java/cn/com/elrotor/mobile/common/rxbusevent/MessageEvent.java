package cn.com.elrotor.mobile.common.rxbusevent;

/**
 * 个人中心的消息：a 未读数，b 是否显示提示点
 */
public class MessageEvent {
    public int a;
    public boolean b;
}
