/*
 * Event carrying whether a phone number ended up bound to the account.
 */
package cn.com.elrotor.loginutil.event;

/**
 * 绑定手机号的结果
 */
public class BandPhoneEvent {
    public boolean phoneBinded;
}
