/*
 * Tests a BottomBarItem's unread badge. With a threshold of 9, counts up to 9 are shown as they
 * are and anything above as "9+". The notify dot and the number badge replace each other, while a
 * count of 0 hides the number and leaves the dot alone.
 */
package cn.com.elrotor.mobile.base.widget.bottombar;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.com.elrotor.mobile.base.R;

@RunWith(RobolectricTestRunner.class)
public class BottomBarItemTest {

    @Test
    public void unreadNumberAndDotFollowThreshold() {
        BottomBarItem item = new BottomBarItem.Builder(RuntimeEnvironment.getApplication())
                .create(-1, -1, "我的");
        TextView num = item.findViewById(R.id.bottom_bar_unread_num);
        View dot = item.findViewById(R.id.bottom_bar_notify);
        // The threshold is inclusive: 9 shows "9", while 12 shows "9+".
        item.setUnreadNumThreshold(9);

        item.setUnreadNum(9);
        assertEquals(View.VISIBLE, num.getVisibility());
        assertEquals("9", num.getText().toString());
        item.setUnreadNum(12);
        assertEquals("9+", num.getText().toString());

        // the dot replaces the number, and the number the dot
        item.showNotify();
        assertEquals(View.GONE, num.getVisibility());
        assertEquals(View.VISIBLE, dot.getVisibility());
        item.setUnreadNum(3);
        assertEquals(View.VISIBLE, num.getVisibility());
        assertEquals(View.GONE, dot.getVisibility());

        // 0 hides the number; the dot is left to showNotify / hideNotify
        item.setUnreadNum(0);
        // A zero count hides the number even though a nonzero count had made it visible.
        assertEquals(View.GONE, num.getVisibility());
        item.showNotify();
        item.hideNotify();
        assertEquals(View.GONE, dot.getVisibility());
    }
}
