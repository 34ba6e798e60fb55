/*
 * Tests for NewsDetailModel against the test backend and the app's database. getDetailData fetches
 * a news detail, stores it with its related news, comments, images and gallery rows, and reports
 * through a callback. fetch wraps that call and waits on a RecordingCallback, and rows counts
 * stored rows tied to news 1001. The tests also check that an unchanged reply writes nothing and
 * that fewer related items delete the surplus. Further cases cover supportNews recording a like
 * and a reply that cannot be stored reaching the failure path.
 */
package cn.com.elrotor.mobile.xhnnews.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import backend.TestBackend;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.common.db.NewsDBHelper;
import cn.com.elrotor.mobile.common.db.RecordingCallback;
import cn.com.elrotor.mobile.common.db.tables.Comment;
import cn.com.elrotor.mobile.common.db.tables.IMG;
import cn.com.elrotor.mobile.common.db.tables.News_detail;
import cn.com.elrotor.mobile.common.db.tables.Related_news;
import cn.com.elrotor.mobile.common.db.tables.Tuji;
import cn.com.elrotor.mobile.network.base.BaseNetworkApi;
import cn.com.elrotor.mobile.network.beans.BaseBean;

import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NewsDetailModelTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private final NewsDetailModel model = new NewsDetailModel();
    private final NewsDBHelper db = NewsDBHelper.getInstance(app);
    /**
     * Counts change notifications from the table observers, which only the second test registers.
     */
    private int changes;

    @Before
    public void setUp() {
        // The backend must be running and the network api initialised before any model call builds
        // a request.
        TestBackend.start();
        BaseNetworkApi.init("xhncloud", "36", "3.0");
    }

    private News_detail fetch(String id, int related) {
        RecordingCallback<Object> callback = new RecordingCallback<>();
        // Arguments are the news id, "0", the number of related items requested, the callback and
        // column "2". A failed call leaves success null, so the cast then yields null.
        model.getDetailData(id, "0", related, callback, "2");
        assertTrue(TestBackend.waitFor(() -> callback.finished));
        return (News_detail) callback.success;
    }

    private int rows(Class<?> table, String column) {
        // Matches the column against the literal "1001", so this helper counts rows for that news
        // id alone.
        return db.getDBDao(table).queryForEq(column, "1001").size();
    }

    @Test
    public void detailIsStoredWithItsParts() {
        News_detail detail = fetch("1001", 3);
        assertEquals("县里召开春耕生产会议", detail.title);
        assertTrue(detail.Content.startsWith("<p>县里召开春耕生产会议"));
        // The stored row, looked up by id 1001, must equal the object the callback returned.
        assertEquals(detail, db.getDBDao(News_detail.class).queryForId(1001));
        assertEquals(2, rows(Related_news.class, "forID"));
        assertEquals(2, rows(Comment.class, "NewsID"));
        assertEquals(1, rows(IMG.class, "forID"));
        assertEquals(2, rows(Tuji.class, "forID"));
        // parseAdimgs turns the adimg field into a list, and its first entry must have id "71".
        assertEquals("71", model.parseAdimgs(detail.adimg).get(0).id);

        // getComments returns stored comments with their replies attached. A comment without
        // replies gets an empty list, not null.
        List<Comment> comments = model.getComments(app, 1001);
        assertEquals(2, comments.get(0).reply.size());
        assertEquals("王五", comments.get(0).reply.get(1).UserName);
        assertEquals(Collections.emptyList(), comments.get(1).reply);
    }

    @Test
    public void unchangedDetailWritesNothingAndFewerRelatedDeletesTheRest() {
        fetch("1001", 2);
        for (Class<?> table : new Class<?>[]{News_detail.class, Related_news.class, Comment.class, IMG.class, Tuji.class}) {
            // Observers are added only after the first fetch, so its writes are not counted.
            db.getDBDao(table).registerObserver(() -> changes++);
        }
        fetch("1001", 2);
        // An identical second reply must produce zero change notifications across all five tables.
        assertEquals(0, changes);

        // Asking for one related item instead of two changes rows, and the surplus related row is
        // deleted, leaving "1002" alone.
        fetch("1001", 1);
        assertTrue(changes > 0);
        List<Related_news> related = model.getRelatedNews(app, "1001");
        assertEquals(1, related.size());
        assertEquals("1002", related.get(0).newsID);
    }

    @Test
    public void supportNewsCountsTheLike() {
        News_detail detail = fetch("1002", 3);
        RecordingCallback<BaseBean> callback = new RecordingCallback<>();
        // supportNews posts the like and adds the news id to the "news_zan" string set in the
        // preferences file.
        model.supportNews(detail, callback);
        assertTrue(TestBackend.waitFor(() -> callback.finished));
        assertEquals(1, callback.success.status);
        assertTrue(app.getSharedPreferences(SharedPreferencesTools.PREFERENCE_NAME, Context.MODE_PRIVATE)
                .getStringSet("news_zan", null).contains("1002"));
        // Fetching again shows the server's like count one higher than before.
        assertEquals(detail.zan + 1, fetch("1002", 3).zan);
    }

    @Test
    public void aDetailThatCannotBeStoredIsReportedAsAFailure() throws Exception {
        String server = System.getProperty(BaseNetworkApi.SERVER_PROPERTY);
        // The stub reply carries an ID of "x1" and empty content. Storing it must fail, and the
        // callback must report failure instead of success.
        HttpServer http = TestBackend.serve("{\"status\":1,\"data\":{\"ID\":\"x1\",\"Content\":\"\"}}");
        try {
            RecordingCallback<Object> callback = new RecordingCallback<>();
            model.getDetailData("1001", "0", 3, callback, "2");
            assertTrue(TestBackend.waitFor(() -> callback.finished));
            assertNotNull(callback.failure);
        } finally {
            http.stop(0);
            System.setProperty(BaseNetworkApi.SERVER_PROPERTY, server);
        }
    }
}
