package cn.com.elrotor.mobile.common.rxbusevent;

/**
 * 跳转到乡闻栏目
 */
public class JumpXiangWenEvent {
}
