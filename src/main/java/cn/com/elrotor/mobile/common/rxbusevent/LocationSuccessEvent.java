package cn.com.elrotor.mobile.common.rxbusevent;

/**
 * 定位成功
 */
public class LocationSuccessEvent {
}
