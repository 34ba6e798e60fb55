package cn.com.elrotor.mobile.common.rxbusevent;

/**
 * 首页头部皮肤已更新
 */
public class NewsTopEvent {
}
