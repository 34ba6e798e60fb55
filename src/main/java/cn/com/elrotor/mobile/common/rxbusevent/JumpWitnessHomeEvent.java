package cn.com.elrotor.mobile.common.rxbusevent;

/**
 * 跳转到媒体tab的首页
 */
public class JumpWitnessHomeEvent {
}
