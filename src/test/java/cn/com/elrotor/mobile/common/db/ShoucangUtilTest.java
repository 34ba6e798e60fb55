/*
 * Adds and deletes favourites through ShoucangUtil against the local backend, then checks both the
 * Messenger replies and the local isStore lookup. Each reply is recorded as "arg1 obj", so a
 * result code and its message compare as one string. nextReply waits for the next entry in arrival
 * order. tearDown restores the server property that the failure test redirects.
 */
package cn.com.elrotor.mobile.common.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;

import backend.TestBackend;
import cn.com.elrotor.mobile.common.db.tables.Shoucang;
import cn.com.elrotor.mobile.network.base.BaseNetworkApi;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ShoucangUtilTest {
    private String server;
    private final Context app = RuntimeEnvironment.getApplication();
    private final List<String> replies = new ArrayList<>();
    /**
     * Replies are handled on the main looper and appended to the list in arrival order.
     */
    private final Messenger messenger = new Messenger(new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            replies.add(msg.arg1 + " " + msg.obj);
        }
    });

    @Before
    public void setUp() {
        server = TestBackend.start();
        BaseNetworkApi.init("xhncloud", "36", "3.0");
    }

    @After
    public void tearDown() {
        System.setProperty(BaseNetworkApi.SERVER_PROPERTY, server);
    }

    /**
     * The size is taken before waiting, so the reply returned is the first one after the call, not
     * an earlier one.
     */
    private String nextReply() {
        int count = replies.size();
        assertTrue(TestBackend.waitFor(() -> replies.size() > count));
        return replies.get(count);
    }

    /**
     * Builds a minimal favourite with only an id and a title, and posts it for the given user
     * token.
     */
    private void add(String token, String id) {
        Shoucang favorite = new Shoucang();
        favorite.newsID = id;
        favorite.title = "专题" + id;
        ShoucangUtil.add_shoucang(app, token, favorite, messenger);
    }

    @Test
    public void addThenDeleteAFavoriteOfTheUser() {
        add("token-a", "88");
        assertEquals("1 收藏成功", nextReply());
        // isStore gives 1 for a stored id and 0 otherwise; every call here passes the same empty
        // strings and "1".
        assertEquals(1, ShoucangUtil.isStore(app, "88", "", "1", ""));
        assertEquals(0, ShoucangUtil.isStore(app, "89", "", "1", ""));

        ShoucangUtil.del_shoucang(app, "token-a", "88", "", "1", messenger);
        assertEquals("1 取消收藏成功", nextReply());
        assertEquals(0, ShoucangUtil.isStore(app, "88", "", "1", ""));
    }

    @Test
    public void refusedAndFailedRequestsChangeNothing() {
        // An empty token is refused with code -1.
        add("", "90");
        assertEquals("-1 请先登录", nextReply());
        // favorites are kept per user: another user has nothing to delete
        add("token-b", "91");
        // The reply is consumed only to keep nextReply in step for the delete that follows.
        nextReply();
        ShoucangUtil.del_shoucang(app, "token-c", "91", "", "1", messenger);
        assertEquals("-1 没有这条收藏", nextReply());
        assertEquals(1, ShoucangUtil.isStore(app, "91", "", "1", ""));

        System.setProperty(BaseNetworkApi.SERVER_PROPERTY, "http://127.0.0.1:1/");
        add("token-b", "92");
        // A connection failure arrives as code -99 with the general network message.
        assertEquals("-99 网络连接失败，请稍后重试", nextReply());
        // Summing the two lookups checks that neither the refused add nor the failed add stored
        // anything.
        assertEquals(0, ShoucangUtil.isStore(app, "90", "", "1", "") + ShoucangUtil.isStore(app, "92", "", "1", ""));
    }
}
