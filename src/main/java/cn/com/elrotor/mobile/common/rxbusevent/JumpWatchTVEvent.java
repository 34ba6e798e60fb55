package cn.com.elrotor.mobile.common.rxbusevent;

/**
 * 跳转到看电视tab
 */
public class JumpWatchTVEvent {
}
