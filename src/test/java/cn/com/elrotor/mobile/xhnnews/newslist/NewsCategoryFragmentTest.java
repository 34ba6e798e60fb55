/*
 * Drives the routed news list fragment against TestBackend. show gets the fragment through
 * RouteServiceManager and adds it to a new FragmentActivity. It then waits for the adapter to
 * reach an expected count and lays out the RecyclerView so rows exist as children. The first test
 * walks the first page, two load-more calls and a tap that opens the web route. The second test
 * checks a topic list, a column page that is saved, an empty column, and two failures with the
 * server property pointed at a failing address: an error bar over the saved page and a full error
 * tip for a column never loaded.
 */
package cn.com.elrotor.mobile.xhnnews.newslist;

import static cn.com.elrotor.mobile.xhnnews.newslist.NewsListRoutes.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.elrotor.mobile.common.db.tables.News_list;
import cn.com.elrotor.mobile.common.router.RouteServiceManager;
import cn.com.elrotor.mobile.common.router.xhnnews.INewsListFragmentService;
import cn.com.elrotor.mobile.common.router.xhnnews.NewsRouter;
import cn.com.elrotor.mobile.xhnnews.R;

import backend.BackendServer;
import backend.TestBackend;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NewsCategoryFragmentTest {
    /**
     * Runs as a field initializer, so the backend and the ARouter routes are in place before each
     * test body runs.
     */
    private final Application app = NewsListRoutes.start();
    /**
     * Replaced on every show call; shows only looks at the most recent screen.
     */
    private FragmentActivity host;

    /** Shows the routed news list in a screen and waits until it holds count items. */
    private RecyclerView show(String classId, int what, int count) {
        host = Robolectric.setupActivity(FragmentActivity.class);
        // The fragment comes from the router rather than a constructor, so this also exercises the
        // provider route that NewsListRoutes registers.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, RouteServiceManager.provide(INewsListFragmentService.class,
                NewsRouter.NEWS_LIST_FRAGMENT_SERVICE_PATH).getNewsListFragment("栏目", classId, "", what, "")).commitNow();
        RecyclerView list = host.findViewById(R.id.recyclerview);
        // Loading is asynchronous, so this polls until the adapter holds exactly count items; the
        // assertion fails if that never happens.
        assertTrue(TestBackend.waitFor(() -> list.getAdapter().getItemCount() == count));
        // Without an explicit measure and layout the RecyclerView attaches no child rows, and the
        // getChildAt calls in the tests would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2400);
        return list;
    }

    /**
     * Polls until the view with this id is present and visible in the latest host's window.
     */
    private boolean shows(int id) {
        return TestBackend.waitFor(() -> shown(host.getWindow().getDecorView(), id));
    }

    @Test
    public void firstPageLoadMoreAndTapOpensTheRoute() {
        // Column "2" serves 10 items on its first page.
        RecyclerView list = show("2", NewsCategoryFragment.WHAT_COLUMN, 10);
        // the row picks the item layout: picture, title only (a web page), gallery, big picture
        int[] types = {News_list.TYPE_PIC, News_list.TYPE_TITLE, News_list.TYPE_TUJI, News_list.TYPE_BIG_PIC};
        for (int i = 0; i < types.length; i++) {
            assertEquals(types[i], list.getAdapter().getItemViewType(i));
        }
        assertEquals("县里召开春耕生产会议", ((TextView) list.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        // The comment count is shown as the number followed by the suffix text, here a count of 2.
        assertEquals("2评论", ((TextView) list.getChildAt(0).findViewById(R.id.tv_comment)).getText().toString());

        SmartRefreshLayout refresh = host.findViewById(R.id.refresh_layout);
        assertTrue(refresh.autoLoadMore());
        // The first load-more adds two items, 10 to 12, and the test waits for loading to finish
        // before asking for more.
        assertTrue(TestBackend.waitFor(() -> list.getAdapter().getItemCount() == 12 && !refresh.isLoading()));
        assertTrue(refresh.autoLoadMore());
        // page 3 is empty: nothing more to load
        assertTrue(TestBackend.waitFor(() -> !refresh.isLoading()));
        // After the empty third page the layout declines another automatic load-more.
        assertFalse(refresh.autoLoadMore());

        // Row 1 is the title-only item, a web page, so tapping it starts an activity carrying the
        // page address in its "url" extra.
        list.getChildAt(1).performClick();
        Intent[] started = new Intent[1];
        // The start is polled because it may not happen at once; a one-element array carries the
        // intent out of the lambda, which can only capture effectively final locals.
        assertTrue(TestBackend.waitFor(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null));
        assertEquals("https://h5.portal.example/app/notice.html", started[0].getStringExtra("url"));
    }

    @Test
    public void topicCacheEmptyAndErrors() {
        // Topic "301" serves 2 items.
        show("301", NewsCategoryFragment.WHAT_TOPIC, 2);
        // Loading column "2" while the server is reachable saves the first page that the failing
        // run below shows.
        show("2", NewsCategoryFragment.WHAT_COLUMN, 10);
        // Column "22" serves no items, which must bring up the empty tip.
        show("22", NewsCategoryFragment.WHAT_COLUMN, 0);
        assertTrue(shows(R.id.tips_empty));
        // The old value is kept and put back in finally, so later tests reach the backend again
        // even if an assertion fails.
        String server = System.getProperty(BackendServer.PROPERTY);
        System.setProperty(BackendServer.PROPERTY, "http://127.0.0.1:1/");
        try {
            // the saved first page shows at once, the failure as a bar above it
            show("2", NewsCategoryFragment.WHAT_COLUMN, 10);
            assertTrue(shows(R.id.tips_error_bar));
            // Column "21" was never loaded, so there is no saved page to fall back on and the full
            // error tip shows instead of the bar.
            show("21", NewsCategoryFragment.WHAT_COLUMN, 0);
            assertTrue(shows(R.id.tips_error));
        } finally {
            System.setProperty(BackendServer.PROPERTY, server);
        }
    }
}
