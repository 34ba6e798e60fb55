/*
 * Checks the short video callback event's JSON form and its equality. toJson writes status,
 * video_id and video_url under snake_case keys and leaves out null fields. Two events built from
 * the same values are equal and have equal hash codes until the status of one changes.
 */
package cn.com.elrotor.mobile.common.rxbusevent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShortVideoCallbackEventTest {

    @Test
    public void toJsonWritesSnakeCaseKeysAndLeavesOutNulls() throws Exception {
        JSONObject json = new JSONObject(new ShortVideoCallbackEvent(1, "v1", "http://v/1.mp4", null).toJson());

        assertEquals(1, json.getInt("status"));
        assertEquals("v1", json.getString("video_id"));
        assertEquals("http://v/1.mp4", json.getString("video_url"));
        // cover_url is absent, not present as null, because the cover argument was null.
        assertFalse(json.has("cover_url"));
    }

    @Test
    public void equalEventsHaveEqualHashCodes() {
        ShortVideoCallbackEvent a = new ShortVideoCallbackEvent(1, "v1", null, "c.jpg");
        ShortVideoCallbackEvent b = new ShortVideoCallbackEvent(1, "v1", null, "c.jpg");

        assertEquals(a, b);
        assertEquals(a.hashCode(), b.hashCode());
        // The status takes part in equals, so changing it on one side breaks equality.
        b.setStatus(2);
        assertNotEquals(a, b);
    }
}
