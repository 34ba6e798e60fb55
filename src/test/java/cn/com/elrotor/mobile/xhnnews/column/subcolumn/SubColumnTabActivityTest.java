/*
 * Robolectric tests for SubColumnTabActivity, which loads the sub-columns of a column id and shows
 * one pager tab per sub-column. Each test launches the activity through start, which keeps its
 * decor view in screen so that shown can check whether tips and the tab strip are visible.
 * TestBackend.waitFor polls until the asynchronous load has reached the views. The cases are two
 * tabs and one tab, a failed load, an offline cache that the reply then replaces, and a reply
 * without a list.
 */
package cn.com.elrotor.mobile.xhnnews.column.subcolumn;

import static cn.com.elrotor.mobile.xhnnews.newslist.NewsListRoutes.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.com.elrotor.mobile.xhnnews.R;
import cn.com.elrotor.mobile.xhnnews.newslist.NewsListRoutes;

import backend.BackendServer;
import backend.TestBackend;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class SubColumnTabActivityTest {
    /**
     * NewsListRoutes.start supplies the application used to build intents and reach system
     * services; as a field initialiser it runs for each test instance.
     */
    private final Application app = NewsListRoutes.start();
    private View screen;

    /**
     * Passes the column id as "classId" and a fixed title, and setup() drives the activity to
     * resumed. screen is overwritten on every call, so after a second start, shown looks only at
     * the newest activity.
     */
    private SubColumnTabActivity start(String classId) {
        SubColumnTabActivity activity = Robolectric.buildActivity(SubColumnTabActivity.class, new Intent(app, SubColumnTabActivity.class)
                .putExtra("classId", classId).putExtra("title", "要闻")).setup().get();
        screen = activity.getWindow().getDecorView();
        return activity;
    }

    @Test
    public void oneTabPerSubColumnEachWithItsNewsAndNoStripForOne() {
        // Column "2" is expected to yield two sub-columns, and the first page of news should hold
        // one item.
        SubColumnTabActivity activity = start("2");
        ViewPager pager = activity.findViewById(R.id.open_government_viewpager);
        assertTrue(TestBackend.waitFor(() -> pager.getAdapter() != null));
        assertEquals("要闻", activity.titleView.getText().toString());
        SmartTabLayout tabs = activity.findViewById(R.id.activity_open_government_tabLayout);
        assertEquals("时政", ((TextView) tabs.getTabAt(0)).getText().toString());
        assertEquals("民生", ((TextView) tabs.getTabAt(1)).getText().toString());
        assertTrue(shown(screen, R.id.tab_layout_id));
        SubColumnTabAdapter adapter = (SubColumnTabAdapter) pager.getAdapter();
        // Pages are created after the adapter is set, so the test waits for page 0 before reading
        // its list.
        assertTrue(TestBackend.waitFor(() -> adapter.getPage(0) != null));
        RecyclerView list = adapter.getPage(0).getView().findViewById(R.id.recyclerview);
        assertTrue(TestBackend.waitFor(() -> list.getAdapter().getItemCount() == 1));

        // Column "5" has a single sub-column, and the tab strip must then be hidden.
        ViewPager single = start("5").findViewById(R.id.open_government_viewpager);
        assertTrue(TestBackend.waitFor(() -> single.getAdapter() != null));
        assertFalse(shown(screen, R.id.tab_layout_id));
    }

    @Test
    public void failureWithoutCacheShowsTheError() {
        String server = System.getProperty(BackendServer.PROPERTY);
        // Points the backend at an address where no server answers, so the load fails. The finally
        // block restores the previous address for later tests.
        System.setProperty(BackendServer.PROPERTY, "http://127.0.0.1:1/");
        try {
            start("2");
            assertTrue(TestBackend.waitFor(() -> shown(screen, R.id.tips_error)));
        } finally {
            System.setProperty(BackendServer.PROPERTY, server);
        }
    }

    @Test
    public void theReplyAfterTheOfflineCacheReplacesItsTabs() {
        ViewPager cached = start("2").findViewById(R.id.open_government_viewpager);
        assertTrue(TestBackend.waitFor(() -> cached.getAdapter() != null));
        // With no active network the activity treats the device as offline and shows what it
        // cached for column "2".
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        ViewPager pager = start("5").findViewById(R.id.open_government_viewpager); // shows the cached two
        // The cached two tabs come first; the test passes only once the reply for column "5" has
        // replaced them with one.
        assertTrue(TestBackend.waitFor(() -> pager.getAdapter().getCount() == 1));
    }

    @Test
    public void aReplyWithoutAListShowsTheEmptyTip() throws IOException {
        String server = System.getProperty(BackendServer.PROPERTY);
        // The stub answers with status 1 and a message but no list field, which the activity must
        // show as the empty tip. Stopping it and restoring the property keeps later tests on the
        // normal backend.
        HttpServer http = TestBackend.serve("{\"status\":1,\"message\":\"ok\"}");
        try {
            start("2");
            assertTrue(TestBackend.waitFor(() -> shown(screen, R.id.tips_empty)));
        } finally {
            http.stop(0);
            System.setProperty(BackendServer.PROPERTY, server);
        }
    }
}
