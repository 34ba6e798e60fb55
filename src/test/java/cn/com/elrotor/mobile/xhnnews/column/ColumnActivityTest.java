/*
 * Runs ColumnActivity for one column under Robolectric, after storing a subscription list through
 * DingyueListModel, and checks its title, news list, subscribe button and the DingyueChangeEvents
 * it posts. The test object registers itself on RxBus in start, collects events in order through
 * onEvent, and unregisters in tearDown. Unsubscribing is refused when fewer than five channels
 * would remain subscribed, and for default channels.
 */
package cn.com.elrotor.mobile.xhnnews.column;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.elrotor.mobile.base.rxbus.RxBus;
import cn.com.elrotor.mobile.base.rxbus.Subscribe;
import cn.com.elrotor.mobile.common.db.tables.Dingyue_list;
import cn.com.elrotor.mobile.common.rxbusevent.DingyueChangeEvent;
import cn.com.elrotor.mobile.xhnnews.R;
import cn.com.elrotor.mobile.xhnnews.dingyue.model.DingyueListModel;
import cn.com.elrotor.mobile.xhnnews.newslist.NewsListRoutes;

import backend.TestBackend;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ColumnActivityTest {
    /**
     * Started per test instance, so the routes exist before any activity is built.
     */
    private final Application app = NewsListRoutes.start();
    private final List<DingyueChangeEvent> events = new ArrayList<>();
    private ColumnActivity activity;

    @After
    public void tearDown() {
        RxBus.getDefault().unRegister(this);
    }

    @Subscribe
    public void onEvent(DingyueChangeEvent event) {
        events.add(event);
    }

    /** Of columns 2, 5 (default channels), 8, 21, 22 and 51 the first `subscribed` are subscribed. */
    private void start(String id, int subscribed) {
        // Classes 2 and 5 get flag 1 and the rest flag 0. For example, subscribed 5 stores 2, 5,
        // 8, 21 and 22 as subscribed and 51 as not.
        List<Dingyue_list> rows = new ArrayList<>();
        for (int classid : new int[]{2, 5, 8, 21, 22, 51}) {
            Dingyue_list row = new Dingyue_list();
            row.setClassid(classid);
            row.setTitle("栏目" + classid);
            row.setFlag(rows.size() < 2 ? 1 : 0);
            rows.add(row);
        }
        // The subscribed rows go first and the remaining rows second.
        DingyueListModel.saveDingyueList(app, rows.subList(0, subscribed), rows.subList(subscribed, rows.size()));
        // Registering before the activity is built catches every event it posts.
        RxBus.getDefault().register(this);
        activity = Robolectric.buildActivity(ColumnActivity.class, new Intent(app, ColumnActivity.class)
                .putExtra("ParentID", id).putExtra("ParentName", "频道")).setup().get();
    }

    /** Taps the subscribe button and returns its text. */
    private String subscribe() {
        activity.findViewById(R.id.activity_coulumn_subscribe).performClick();
        return ((TextView) activity.findViewById(R.id.activity_coulumn_subscribe)).getText().toString();
    }

    @Test
    public void showsTheColumnNewsAndTogglesTheSubscription() {
        // With all six subscribed, unsubscribing column 8 is allowed.
        start("8", 6);
        assertEquals("栏目8", ((TextView) activity.findViewById(R.id.activity_coulumn_title)).getText().toString());
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        assertTrue(TestBackend.waitFor(() -> list.getAdapter().getItemCount() == 1));

        // "订阅" after the tap means column 8 is now unsubscribed, stored with getNoLogin 0. The
        // second tap subscribes it again and stores 1.
        assertEquals("订阅", subscribe());
        assertEquals(0, DingyueListModel.getDingyue(app, 8).getNoLogin());
        assertEquals("已订阅", subscribe());
        assertEquals(1, DingyueListModel.getDingyue(app, 8).getNoLogin());
        // the event names the column only after subscribing
        assertTrue(TestBackend.waitFor(() -> events.size() == 2));
        assertEquals(0, events.get(0).getClassId());
        assertEquals(8, events.get(1).getClassId());
    }

    @Test
    public void fiveChannelsAndDefaultChannelsStaySubscribed() {
        // Only five are subscribed, so unsubscribing 21 is refused: the button keeps "已订阅", a
        // toast explains why, and the stored value stays 1.
        start("21", 5);
        assertEquals("已订阅", subscribe());
        assertEquals("至少保留五个订阅频道", ShadowToast.getTextOfLatestToast());
        assertEquals(1, DingyueListModel.getDingyue(app, 21).getNoLogin());
        // Column 2 has flag 1, so it is refused as a default channel even though all six are
        // subscribed.
        start("2", 6);
        assertEquals("已订阅", subscribe());
        assertEquals("该频道为默认频道,不能取消订阅", ShadowToast.getTextOfLatestToast());
        // Neither refusal posts an event; with a zero timeout this is a single check.
        assertTrue(TestBackend.waitFor(events::isEmpty, 0));
    }

    @Test
    public void emptyOrNonNumericIdShowsErrorAndFinishes() {
        // Both an empty id and one that is not all digits show an error toast and finish the
        // activity.
        for (String id : new String[]{"", "2a"}) {
            start(id, 6);
            assertEquals("频道信息有误", ShadowToast.getTextOfLatestToast());
            assertTrue(activity.isFinishing());
        }
    }
}
