/*
 * Checks VideoPackage.parse. The title, the cover and every entry of the data array are read, and
 * lastVideo is the same object as the final list entry. A top-level array or a missing data field
 * leaves the defaults: empty strings, an empty list, and a lastVideo that is still non-null.
 */
package cn.com.elrotor.mobile.common.beans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VideoPackageTest {

    @Test
    public void parseKeepsEveryVideoAndTheLastOne() {
        VideoPackage videoPackage = VideoPackage.parse("{\"title\":\"T\",\"cover\":\"c.jpg\",\"data\":["
                + "{\"url\":\"a.mp4\",\"definition\":1,\"duration\":30},"
                + "{\"url\":\"b.mp4\",\"width\":640,\"height\":360}]}");

        assertEquals("T", videoPackage.title);
        assertEquals("c.jpg", videoPackage.cover);
        assertEquals(2, videoPackage.videos.size());
        assertEquals(30, videoPackage.videos.get(0).duration);
        // assertSame, not assertEquals: lastVideo must be the list's own element, not an equal
        // copy.
        assertSame(videoPackage.videos.get(1), videoPackage.lastVideo);
        assertEquals("b.mp4", videoPackage.lastVideo.url);
        assertEquals(640, videoPackage.lastVideo.width);
    }

    @Test
    public void emptyOrIncompleteDocumentKeepsTheDefaults() {
        // A JSON array instead of an object still yields a package, not an exception.
        VideoPackage empty = VideoPackage.parse("[]");
        assertEquals("", empty.title);
        assertTrue(empty.videos.isEmpty());
        // With no videos, lastVideo is a default object with an empty url, so callers need no null
        // check.
        assertEquals("", empty.lastVideo.url);

        VideoPackage noData = VideoPackage.parse("{\"title\":\"T\",\"cover\":\"c.jpg\"}");
        assertEquals("T", noData.title);
        assertTrue(noData.videos.isEmpty());
        assertEquals("", noData.lastVideo.url);
    }
}
