/*
 * Builds several column and push-list screens from string extras and checks that each shows its
 * title in common_center and the expected number of news items. It also checks that the top
 * picture shows on the secondary column screen. start is public static so other tests can build
 * screens the same way; the intent's context comes from NewsListRoutes.start(), which sets up the
 * news-list routes.
 */
package cn.com.elrotor.mobile.xhnnews.column;

import static cn.com.elrotor.mobile.xhnnews.newslist.NewsListRoutes.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.elrotor.mobile.xhnnews.R;
import cn.com.elrotor.mobile.xhnnews.newslist.NewsListRoutes;
import cn.com.elrotor.mobile.xhnnews.push.PushListActivity;
import cn.com.elrotor.mobile.xhnnews.xiangying.ui.XiangYingShowActivity;
import cn.com.elrotor.mobile.xhnnews.xiangzheng.XiangzhengColumnActivity;

import backend.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SecondaryColumnActivityTest {

    /** Starts the screen with the string extras (name, value, ...) and the routes of the news list. */
    public static <T extends Activity> T start(Class<T> screen, String... extras) {
        // NewsListRoutes.start() returns the application, which serves as the intent's context.
        Intent intent = new Intent(NewsListRoutes.start(), screen);
        // Extras come in name/value pairs, so an odd count would make extras[i + 1] go out of
        // bounds.
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static void assertShows(Activity screen, String title, int count) {
        assertEquals(title, ((TextView) screen.findViewById(R.id.common_center)).getText().toString());
        RecyclerView list = screen.findViewById(R.id.recyclerview);
        // The list loads asynchronously; the wait lasts until it holds exactly count items.
        assertTrue(TestBackend.waitFor(() -> list.getAdapter().getItemCount() == count));
    }

    @Test
    public void columnAndPushScreensShowTheirNewsUnderTheirTitle() {
        // The toppic URL points at a file on the server whose address TestBackend.start() returns.
        SecondaryColumnActivity column = start(SecondaryColumnActivity.class, "title", "要闻", "classId", "2", "toppic", TestBackend.start() + "files/p1001.png");
        assertShows(column, "要闻", 10);
        assertTrue(shown(column.getWindow().getDecorView(), R.id.secondary_column_toppic));
        assertShows(start(XiangzhengColumnActivity.class, "ParentName", "想政", "ParentID", "5"), "想政", 2);
        assertShows(start(XiangYingShowActivity.class, "title", "想映", "classId", "8"), "想映", 1);
        // The push list needs no extras.
        assertShows(start(PushListActivity.class), "消息", 2);
    }
}
