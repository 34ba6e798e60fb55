/*
 * Immutable bus event that carries the new login state, fixed when the event is built.
 */
package cn.com.elrotor.mobile.common.rxbusevent;

/**
 * 登录状态已变化
 */
public class LoginEvent {
    public final boolean isLogin;

    public LoginEvent(boolean isLogin) {
        this.isLogin = isLogin;
    }
}
