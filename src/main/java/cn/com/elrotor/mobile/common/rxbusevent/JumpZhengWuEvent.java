package cn.com.elrotor.mobile.common.rxbusevent;

/**
 * 跳转到政务tab
 */
public class JumpZhengWuEvent {
}
