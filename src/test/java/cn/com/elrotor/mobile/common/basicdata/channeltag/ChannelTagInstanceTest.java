/*
 * Starts the test backend, points the network layer at it and makes the channel tag singleton
 * reload. It then checks that getClasses maps a column id to its sub-class list: two entries for
 * "2", an empty list for "8" and null for an unknown id. A null success bean must leave the loaded
 * map unchanged.
 */
package cn.com.elrotor.mobile.common.basicdata.channeltag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import backend.TestBackend;
import cn.com.elrotor.mobile.network.base.BaseNetworkApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChannelTagInstanceTest {

    @Test
    public void loadsTagsAndGivesSubClassesById() {
        TestBackend.start();
        BaseNetworkApi.init("xhncloud", "36", "3.0");
        ChannelTagInstance tags = ChannelTagInstance.getInstance();
        // the application's start-up made the instance before the backend stand-in ran
        tags.refresh();
        // Loading runs in the background, so the test polls until column 2 has classes before
        // reading them.
        assertTrue(TestBackend.waitFor(() -> tags.getClasses("2") != null));

        List<ChannelTagListBean.Clas> classes = tags.getClasses("2");
        assertEquals(2, classes.size());
        assertEquals("21", classes.get(0).classId);
        assertEquals("民生", classes.get(1).title);
        assertEquals(0, tags.getClasses("8").size());
        // An id that is not in the response gives null, unlike "8", which is present with no
        // classes.
        assertNull(tags.getClasses("999"));
        // no bean leaves the map as it was
        tags.onSuccess(null, false);
        assertEquals(2, tags.getClasses("2").size());
    }
}
