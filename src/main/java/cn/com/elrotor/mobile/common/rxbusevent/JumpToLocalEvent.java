package cn.com.elrotor.mobile.common.rxbusevent;

/**
 * 跳转到本地tab
 */
public class JumpToLocalEvent {
}
