package cn.com.elrotor.mobile.common.rxbusevent;

/**
 * 有新栏目，显示栏目按钮上的提示点
 */
public class ShowNewColumnEvent {
}
