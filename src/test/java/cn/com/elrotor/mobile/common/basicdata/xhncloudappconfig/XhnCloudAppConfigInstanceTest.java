/*
 * Tests the app config singleton against the local backend. A load sets the organisation id, posts
 * a config event on RxBus, caches the config JSON, and fetches the news detail CSS and JS into
 * shared preferences. Each test starts the backend and initialises the network layer with app id
 * 36. tearDown restores the server property and resets the RxJava plugin hooks, because single
 * tests swap both. The singleton lives for the whole JVM, so the tests refresh it or wait on its
 * existing state instead of assuming a fresh instance.
 */
package cn.com.elrotor.mobile.common.basicdata.xhncloudappconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import backend.TestBackend;
import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.base.rxbus.RxBus;
import cn.com.elrotor.mobile.base.rxbus.Subscribe;
import cn.com.elrotor.mobile.common.rxbusevent.XhnCloudAppConfigEvent;
import cn.com.elrotor.mobile.network.base.BaseNetworkApi;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class XhnCloudAppConfigInstanceTest {
    private String server;
    /**
     * Counts the XhnCloudAppConfigEvent posts received while this test object is registered on
     * RxBus.
     */
    private int events;

    @Before
    public void setUp() {
        server = TestBackend.start();
        BaseNetworkApi.init("xhncloud", "36", "3.0");
    }

    @After
    public void tearDown() {
        System.setProperty(BaseNetworkApi.SERVER_PROPERTY, server);
        // Undoes the IO scheduler override set in emptyCssOrJsBodyKeepsTheStoredOne, so other
        // tests run on real background threads.
        RxJavaPlugins.reset();
    }

    @Subscribe
    public void onConfig(XhnCloudAppConfigEvent event) {
        events++;
    }

    /**
     * Reads the same preferences file that SharedPreferencesTools writes, so stored values can be
     * checked without knowing their keys.
     */
    private SharedPreferences preferences() {
        return RuntimeEnvironment.getApplication()
                .getSharedPreferences(SharedPreferencesTools.PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    @Test
    public void loadsConfigSetsOrgIdPostsEventAndStoresCssAndJs() throws Exception {
        RxBus.getDefault().register(this);
        // Zeroing orgId first makes the 1036 assertion prove that this load set it.
        BaseApplication.orgId = 0;
        XhnCloudAppConfigInstance instance = XhnCloudAppConfigInstance.getInstance();
        if (instance.getAppConfigData() != null) {
            instance.refresh(); // made by an earlier test of this JVM
        }
        // The expected CSS and JS are read from the stub server's data files, with paths relative
        // to the working directory of the test run.
        String css = new String(Files.readAllBytes(Paths.get("stubs/server/data/files/detail.css")), "UTF-8");
        String js = new String(Files.readAllBytes(Paths.get("stubs/server/data/files/detail.js")), "UTF-8");
        // Waits for exactly one event plus both file bodies stored under any key; a second event
        // would keep the condition false.
        assertTrue(TestBackend.waitFor(() -> events == 1 && preferences().getAll().containsValue(css)
                && preferences().getAll().containsValue(js)));
        assertEquals("36", instance.getAppConfigData().app_id);
        assertEquals(1036, BaseApplication.orgId);
        assertEquals(5, instance.getAppConfigData().tabs.size());
        // the fresh config is cached for the next start
        assertTrue(preferences().getString("pref_key_xhn_cloud_app_config", "").contains("\"org_id\":1036"));
        RxBus.getDefault().unRegister(this);
    }

    @Test
    public void failedLoadKeepsConfigAndForegroundLoadsAgain() {
        XhnCloudAppConfigInstance instance = XhnCloudAppConfigInstance.getInstance();
        // The instance may still be loading from an earlier start, so the test waits for a config
        // before it breaks the network.
        assertTrue(TestBackend.waitFor(() -> instance.getAppConfigData() != null));

        System.setProperty(BaseNetworkApi.SERVER_PROPERTY, "http://127.0.0.1:1/");
        instance.refresh();
        // A failed refresh logs under TAG. Once a log exists the refresh is over, and the earlier
        // config must still be in place.
        assertTrue(TestBackend.waitFor(() -> !ShadowLog.getLogsForTag(XhnCloudAppConfigInstance.TAG).isEmpty()));
        assertEquals("36", instance.getAppConfigData().app_id);

        System.setProperty(BaseNetworkApi.SERVER_PROPERTY, server);
        // Switching to app id 7 tells the foreground reload apart from the kept config. orgId
        // follows the same pattern: 36 gives 1036 and 7 gives 1007.
        BaseNetworkApi.init("xhncloud", "7", "3.0");
        instance.onBecameForeground();
        assertTrue(TestBackend.waitFor(() -> "7".equals(instance.getAppConfigData().app_id)));
        assertEquals(1007, BaseApplication.orgId);
    }

    @Test
    public void emptyCssOrJsBodyKeepsTheStoredOne() {
        // The trampoline scheduler runs IO work on the calling thread, so loadCssAndJs finishes
        // before the assertions.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        SharedPreferencesTools.setNewsDetailCss("old-css");
        SharedPreferencesTools.setNewsDetailJs("old-js");
        // The CSS URL serves an empty body and the JS URL names missing.js; neither response may
        // replace the stored value.
        new NewsDetailCssAndJsModel().loadCssAndJs(server + "files/empty.css", server + "files/missing.js");
        // A condition that never holds turns waitFor into a fixed pause for any late write.
        TestBackend.waitFor(() -> false, 200);
        assertTrue(preferences().getAll().containsValue("old-css"));
        assertTrue(preferences().getAll().containsValue("old-js"));
    }
}
