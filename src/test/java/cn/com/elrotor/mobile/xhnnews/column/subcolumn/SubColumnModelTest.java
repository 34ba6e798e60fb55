/*
 * Checks SubColumnModel.loadSubColumns, which returns cached sub-columns at once and later reports
 * either the fetched ones or a failure message to the callback. Each call goes through load, which
 * asserts the names returned immediately and then waits for the RecordingCallback to finish. The
 * returned cache is not per column: each call returns the last non-empty fetch, whatever its
 * classId.
 */
package cn.com.elrotor.mobile.xhnnews.column.subcolumn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import backend.TestBackend;
import cn.com.elrotor.mobile.common.beans.subcolumn.SubColumnPackage;
import cn.com.elrotor.mobile.common.db.RecordingCallback;
import cn.com.elrotor.mobile.common.db.tables.SubColumn;
import cn.com.elrotor.mobile.network.base.BaseNetworkApi;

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
public class SubColumnModelTest {
    private String server;
    private final Context app = RuntimeEnvironment.getApplication();
    private final SubColumnModel model = new SubColumnModel();

    @Before
    public void setUp() {
        // Keeps the server address so tearDown can restore it after the offline case changes the
        // property.
        server = TestBackend.start();
        BaseNetworkApi.init("xhncloud", "36", "3.0");
    }

    @After
    public void tearDown() {
        // Restores the server address after the offline case points it at port 1.
        System.setProperty(BaseNetworkApi.SERVER_PROPERTY, server);
    }

    private static List<String> names(List<SubColumn> columns) {
        List<String> names = new ArrayList<>();
        for (SubColumn column : columns) {
            names.add(column.getClass_name());
        }
        return names;
    }

    private RecordingCallback<SubColumnPackage> load(String classId, List<String> expectedCache) {
        RecordingCallback<SubColumnPackage> callback = new RecordingCallback<>();
        assertEquals(expectedCache, names(model.loadSubColumns(app, callback, classId)));
        // The cache is asserted before waiting, so it reflects what the model held before this
        // fetch.
        assertTrue(TestBackend.waitFor(() -> callback.finished));
        return callback;
    }

    @Test
    public void returnsTheCacheAtOnceAndReplacesItWithTheFetchedSubColumns() {
        RecordingCallback<SubColumnPackage> first = load("2", Arrays.asList());
        assertEquals(Arrays.asList("时政", "民生"), names(first.success.datas));
        assertEquals(21, first.success.datas.get(0).getClass_id());

        RecordingCallback<SubColumnPackage> second = load("5", Arrays.asList("时政", "民生"));
        assertEquals(Arrays.asList("城关镇"), names(second.success.datas));
        // a column without sub-columns answers an empty list, which keeps the cache
        assertEquals(0, load("8", Arrays.asList("城关镇")).success.datas.size());
        // The repeat load still returns "城关镇" as its cache, which shows the empty fetch did not
        // replace it.
        load("8", Arrays.asList("城关镇"));
    }

    @Test
    public void failuresReachOnFailureWithTheirMessage() {
        // An unknown column reaches onFailure with the server's message, and success stays null.
        RecordingCallback<SubColumnPackage> unknown = load("999", Arrays.asList());
        assertNull(unknown.success);
        assertEquals("栏目不存在: 999", unknown.failure.message);

        // Nothing is expected to listen on port 1, so the connection fails and the model reports
        // its own network message.
        System.setProperty(BaseNetworkApi.SERVER_PROPERTY, "http://127.0.0.1:1/");
        RecordingCallback<SubColumnPackage> offline = load("2", Arrays.asList());
        assertEquals("网络连接失败，请稍后重试", offline.failure.message);

        // With a null context, loadSubColumns returns null.
        assertNull(model.loadSubColumns(null, new RecordingCallback<>(), "2"));
    }
}
