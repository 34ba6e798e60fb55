/*
 * A mutable pair of an android.os.Message and a tab index. The message defaults to null and the
 * index to 0 until they are set.
 */
package cn.com.elrotor.mobile.common.rxbusevent;

import android.os.Message;

public class JumpTabMsgEvent {
    Message message;
    int tabIndex;

    public void setMessage(Message message) {
        this.message = message;
    }

    public Message getMessage() {
        return message;
    }

    public int getTabIndex() {
        return tabIndex;
    }

    public void setTabIndex(int tabIndex) {
        this.tabIndex = tabIndex;
    }
}
