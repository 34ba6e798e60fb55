/*
 * ARouter provider contract for unread messages: refresh them, read the count, open the message
 * center, and bind two TextViews.
 */
package cn.com.elrotor.mobile.common.router.xhnmessage;

import android.content.Context;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IMessageService extends IProvider {

    void refreshUnread();

    void openMessageCenter(Context context);

    int getUnreadCount();

    void bindUnreadViews(Context context, TextView carouselView, TextView mainView);
}
