/*
 * Verifies MatomoTracker's page tracking. No tracker exists while BaseApplication.orgId is 0. Once
 * orgId is set, each track call queues one screen whose idsite is the orgId and whose custom
 * variables depend on the page type. reset runs before and after each test, clearing orgId and the
 * static tracker field so that a tracker built with one orgId does not carry over into another
 * test.
 */
package cn.com.elrotor.mobile.base.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import cn.com.elrotor.mobile.base.application.BaseApplication;

import java.lang.reflect.Field;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.matomo.sdk.TrackMe;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MatomoTrackerTest {

    /** The tracker is built once per process: start each test without one. */
    @Before
    @After
    public void reset() throws Exception {
        BaseApplication.orgId = 0;
        // The field is private and static, so it is reached through reflection and cleared with a
        // null target.
        Field tracker = MatomoTracker.class.getDeclaredField("tracker");
        tracker.setAccessible(true);
        tracker.set(null, null);
    }

    @Test
    public void tracksOneScreenPerCallWithTheSlotsOfItsPageTypeOnlyOnceOrgIdIsSet() throws Exception {
        BaseApplication.orgId = 0;
        MatomoTracker.trackNewsList("要闻", "12", "3");
        // With orgId 0, the track call creates no tracker.
        assertNull(MatomoTracker.getTracker());

        BaseApplication.orgId = 42;
        // getTracker builds the tracker lazily, now that orgId is nonzero.
        assertNotNull(MatomoTracker.getTracker());
        MatomoTracker.trackNewsList("要闻", "12", "3");
        MatomoTracker.trackNewsDetail("标题", "12", "99", "3");
        MatomoTracker.trackNewsView("标题", "12", "99", "3");

        List<TrackMe> queue = MatomoTracker.getTracker().getQueue();
        // One queued entry per track call, in call order: list, detail, view.
        assertEquals(3, queue.size());
        TrackMe listScreen = queue.get(0);
        assertEquals("42", listScreen.get("idsite"));
        assertEquals("https://新闻/news_list", listScreen.get("url"));
        assertEquals("要闻", listScreen.get("action_name"));
        // cvar is a JSON object keyed by slot number, each slot holding a [name, value] array; for
        // example, slot 2 is ["class_id","12"].
        JSONObject listVars = new JSONObject(listScreen.get("cvar"));
        assertEquals("[\"channel_id\",\"android\"]", listVars.getJSONArray("1").toString());
        assertEquals("[\"class_id\",\"12\"]", listVars.getJSONArray("2").toString());
        // The list page leaves slot 3 empty. Detail and view pages fill it with the news id,
        // giving 4 slots.
        assertFalse(listVars.has("3"));
        assertEquals("[\"topic_id\",\"3\"]", listVars.getJSONArray("4").toString());

        String[] paths = {"/news_detail", "/news_view"};
        for (int i = 0; i < 2; i++) {
            TrackMe screen = queue.get(1 + i);
            assertEquals("https://新闻" + paths[i], screen.get("url"));
            JSONObject vars = new JSONObject(screen.get("cvar"));
            assertEquals("[\"news_id\",\"99\"]", vars.getJSONArray("3").toString());
            assertEquals(4, vars.length());
        }
    }
}
