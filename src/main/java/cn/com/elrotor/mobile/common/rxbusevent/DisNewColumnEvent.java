package cn.com.elrotor.mobile.common.rxbusevent;

/**
 * 新栏目已看过，隐藏栏目按钮上的提示点
 */
public class DisNewColumnEvent {
}
