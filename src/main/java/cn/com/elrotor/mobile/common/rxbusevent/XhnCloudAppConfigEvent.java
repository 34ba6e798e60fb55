package cn.com.elrotor.mobile.common.rxbusevent;

/**
 * 央视云 APP 配置已更新
 */
public class XhnCloudAppConfigEvent {
}
