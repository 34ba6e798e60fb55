package cn.com.elrotor.mobile.common.rxbusevent;

/**
 * 跳转到服务tab
 */
public class JumpServiceEvent {
}
