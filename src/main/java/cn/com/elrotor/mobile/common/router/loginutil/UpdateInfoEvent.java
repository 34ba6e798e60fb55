/*
 * Event with one flag, set through setUpdated; it starts false.
 */
package cn.com.elrotor.mobile.common.router.loginutil;

/**
 * 用户信息已更新
 */
public class UpdateInfoEvent {
    private boolean updated;

    public void setUpdated(boolean updated) {
        this.updated = updated;
    }
}
