package cn.com.elrotor.mobile.common.rxbusevent;

/**
 * 活动信息已更新
 */
public class HuodongEvent {
}
