/*
 * Checks WriteActivity's send button. With the content field empty, sending must show the "请输入内容"
 * toast and leave the screen open. With text entered, sending must end with the "发表成功" toast and
 * the activity finishing.
 */
package cn.com.elrotor.mobile.xhnnews.xiangwen;

import static cn.com.elrotor.mobile.xhnnews.column.SecondaryColumnActivityTest.start;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import cn.com.elrotor.mobile.xhnnews.R;

import backend.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WriteActivityTest {

    @Test
    public void sendsTheOpinionAndClosesButNotAnEmptyOne() {
        WriteActivity write = start(WriteActivity.class);
        write.findViewById(R.id.write_send).performClick();
        // The toast is polled because it may appear only after posted work runs.
        assertTrue(TestBackend.waitFor(() -> "请输入内容".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(write.isFinishing());
        ((EditText) write.findViewById(R.id.write_content)).setText(" 路灯该修了 ");
        // The text has spaces on both sides; the test only checks that it is accepted and sent.
        write.findViewById(R.id.write_send).performClick();
        assertTrue(TestBackend.waitFor(() -> write.isFinishing() && "发表成功".equals(ShadowToast.getTextOfLatestToast())));
    }
}
