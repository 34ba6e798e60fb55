/*
 * Tests for DingyueListModel, which loads the subscription menu from the backend, stores it and
 * lets columns be subscribed or dropped. loadDingyueList returns a list at once and reports the
 * reply later through a callback; load checks both. With nothing stored, that immediate list is
 * the two default channels. subscribe sets a column's noLogin flag and returns updateDingyue's
 * result code. tearDown restores the server address, which one test repoints.
 */
package cn.com.elrotor.mobile.xhnnews.dingyue.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import backend.TestBackend;
import cn.com.elrotor.mobile.common.db.RecordingCallback;
import cn.com.elrotor.mobile.common.db.tables.Dingyue_list;
import cn.com.elrotor.mobile.network.base.BaseNetworkApi;
import cn.com.elrotor.mobile.network.beans.BaseBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DingyueListModelTest {
    /**
     * Titles of the full menu the test backend serves, in its order.
     */
    private static final List<String> MENU = Arrays.asList("要闻", "乡镇", "视频", "时政", "民生");
    private String server;
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        server = TestBackend.start();
        BaseNetworkApi.init("xhncloud", "36", "3.0");
    }

    @After
    public void tearDown() {
        System.setProperty(BaseNetworkApi.SERVER_PROPERTY, server);
    }

    private static List<String> titles(List<Dingyue_list> columns) {
        List<String> titles = new ArrayList<>();
        for (Dingyue_list column : columns) {
            titles.add(column.getTitle());
        }
        return titles;
    }

    private RecordingCallback<BaseBean> load(List<String> expectedAtOnce) {
        RecordingCallback<BaseBean> callback = new RecordingCallback<>();
        // The synchronous result is checked before waiting, so it shows what the screen can use
        // before any reply arrives.
        assertEquals(expectedAtOnce, titles(new DingyueListModel().loadDingyueList(app, callback)));
        assertTrue(TestBackend.waitFor(() -> callback.finished));
        return callback;
    }

    /**
     * noLogin 1 marks a subscribed column and 0 a dropped one, as the assertions below show. The
     * return code is -1 when five must be kept, 0 for a default channel, and 1 when the change was
     * applied.
     */
    private int subscribe(int classid, int noLogin) {
        Dingyue_list column = DingyueListModel.getDingyue(app, classid);
        column.setNoLogin(noLogin);
        return DingyueListModel.updateDingyue(app, column);
    }

    @Test
    public void loadingStoresTheMenuAndAnUnchangedMenuIsNoRefresh() {
        // nothing stored yet: the default channels at once
        RecordingCallback<BaseBean> first = load(Arrays.asList("要闻", "乡镇"));
        // A new menu reply sets success with noRefresh false and stores the whole menu. Column 51
        // is stored unsubscribed.
        assertTrue(first.success != null && !first.noRefresh);
        assertEquals(MENU, titles(DingyueListModel.getDingyueList(app)));
        assertEquals(0, DingyueListModel.getDingyue(app, 51).getNoLogin());

        // The second load returns the stored menu at once. An unchanged reply then comes back as
        // noRefresh with no success.
        RecordingCallback<BaseBean> second = load(MENU);
        assertTrue(second.noRefresh);
        assertNull(second.success);
    }

    @Test
    public void updateKeepsFiveSubscriptionsAndTheDefaultChannels() {
        load(Arrays.asList("要闻", "乡镇"));
        // Dropping 22 while five are subscribed gives -1, and dropping default channel 2 gives 0
        // and leaves it subscribed. Adding 51 gives 1, after which dropping 22 also gives 1.
        assertEquals(-1, subscribe(22, 0));
        assertEquals(0, subscribe(2, 0));
        assertEquals(1, DingyueListModel.getDingyue(app, 2).getNoLogin());
        assertEquals(1, subscribe(51, 1));
        assertEquals(1, subscribe(22, 0));
        List<String> mine = Arrays.asList("要闻", "乡镇", "视频", "时政", "城关镇");
        assertEquals(mine, titles(DingyueListModel.queryDingyueList(app)));
        // the user's choices survive the next load of the menu
        assertTrue(load(mine).noRefresh);

        // a city column saved at tab 3 stays there
        ArrayList<Dingyue_list> tabs = DingyueListModel.getDingyueList(app);
        // findByCity finds a column by its title. saveDingyueList stores the given order, so the
        // city moved to index 3 reads back there.
        Dingyue_list town = DingyueListModel.findByCity(app, "城关镇");
        tabs.remove(town);
        tabs.add(3, town);
        DingyueListModel.saveDingyueList(app, tabs, null);
        assertEquals(Arrays.asList("要闻", "乡镇", "视频", "城关镇", "时政"), titles(DingyueListModel.getDingyueList(app)));
        // A city with no column gives null.
        assertNull(DingyueListModel.getCityColumn(app, "没有的城市"));
    }

    @Test
    public void aFailedLoadReachesOnFailureAndStoresNothing() {
        // An address where no server answers, so the load fails.
        System.setProperty(BaseNetworkApi.SERVER_PROPERTY, "http://127.0.0.1:1/");
        RecordingCallback<BaseBean> failed = load(Arrays.asList("要闻", "乡镇"));
        // The failure carries the network error message, and nothing is stored even though the two
        // defaults were returned at once.
        assertEquals("网络连接失败，请稍后重试", failed.failure.message);
        assertFalse(failed.noRefresh);
        assertTrue(DingyueListModel.getDingyueList(app).isEmpty());
    }
}
