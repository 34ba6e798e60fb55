/*
 * Robolectric test of NewsDetailActivity. It opens news "1001" through the shared start helper and
 * reads the HTML the page handed to its web view, checking the title, the image tags and the
 * related list. It then likes the news twice and reopens it. The shadow web view records the last
 * loadDataWithBaseURL call, which is how the rendered HTML is read back.
 */
package cn.com.elrotor.mobile.xhnnews.detail;

import static cn.com.elrotor.mobile.xhnnews.column.SecondaryColumnActivityTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.elrotor.mobile.common.x5webview.X5WebView;
import cn.com.elrotor.mobile.xhnnews.R;

import backend.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class NewsDetailActivityTest {
    private static NewsDetailActivity open(String id) {
        // Extras are the news id, column "2" and "zt" set to "0".
        return start(NewsDetailActivity.class, "newsID", id, "classid", "2", "zt", "0");
    }

    private static ShadowWebView web(Activity detail) {
        // X5WebView exposes a platform WebView through getView; casting it lets Robolectric's
        // ShadowWebView report what was loaded.
        return shadowOf((android.webkit.WebView) ((X5WebView) detail.findViewById(R.id.detail_web)).getView());
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheDetailWithItsImagesAndRelatedNewsAndLikesOnce() {
        NewsDetailActivity detail = open("1001");
        assertTrue(TestBackend.waitFor(() -> web(detail).getLastLoadDataWithBaseURL() != null));
        String html = web(detail).getLastLoadDataWithBaseURL().data;
        assertTrue(html.contains("<h2>县里召开春耕生产会议</h2>"));
        // Image placeholders such as <!--IMG#0--> must be replaced by img tags under the test
        // server's files path; TestBackend.start returns that server's base URL.
        assertTrue(html.contains("<img src=\"" + TestBackend.start() + "files/p1001.png\""));
        assertFalse(html.contains("<!--IMG#0-->"));
        assertEquals(2, ((RecyclerView) detail.findViewById(R.id.detail_related)).getAdapter().getItemCount());

        // The label's count follows its first two characters, so a label holding 5 gives the
        // expected text "已赞 6".
        String liked = "已赞 " + (Integer.parseInt(text(detail, R.id.detail_like).substring(2)) + 1);
        detail.findViewById(R.id.detail_like).performClick();
        assertTrue(TestBackend.waitFor(() -> text(detail, R.id.detail_like).equals(liked)));
        // The second click must not add another like. The reopened page shows its stored detail at
        // once and then the server's count, still one more than before.
        detail.findViewById(R.id.detail_like).performClick();
        // reopened: the stored detail shows at once; the server counted one like
        NewsDetailActivity again = open("1001");
        assertNotNull(web(again).getLastLoadDataWithBaseURL());
        assertTrue(TestBackend.waitFor(() -> text(again, R.id.detail_like).equals(liked)));
    }
}
