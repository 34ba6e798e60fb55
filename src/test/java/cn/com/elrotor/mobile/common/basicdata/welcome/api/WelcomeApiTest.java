/*
 * Follows the welcome request from the observer callbacks through to the state WelcomeInstance
 * keeps. Every NetworkObserver callback appends to results: the bean on success, the failure
 * bean's message on failure, and "finish" last. A completed request therefore leaves exactly two
 * entries. The tests cover a successful load kept in memory and in shared preferences, an app id
 * the backend refuses, a request that cannot connect, and parsing of empty or malformed refresh
 * text.
 */
package cn.com.elrotor.mobile.common.basicdata.welcome.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import backend.TestBackend;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.common.basicdata.welcome.WelcomeInstance;
import cn.com.elrotor.mobile.common.basicdata.welcome.bean.WelcomeBean;
import cn.com.elrotor.mobile.network.base.BaseNetworkApi;
import cn.com.elrotor.mobile.network.beans.BaseBean;
import cn.com.elrotor.mobile.network.observer.NetworkObserver;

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
public class WelcomeApiTest {
    /**
     * Holds the address returned by TestBackend.start(); tearDown writes it back into the server
     * property because one test overwrites that property.
     */
    private String server;
    private final List<Object> results = new ArrayList<>();

    private final NetworkObserver<WelcomeBean> observer = new NetworkObserver<WelcomeBean>(null) {
        @Override
        public void onSuccess(WelcomeBean bean) {
            results.add(bean);
        }

        @Override
        public void onFailure(BaseBean bean) {
            results.add(bean.message);
        }

        @Override
        public void onFinish() {
            results.add("finish");
        }
    };

    @Before
    public void setUp() {
        server = TestBackend.start();
    }

    @After
    public void tearDown() {
        // @After runs even when a test fails after changing the property, so later tests still
        // reach the backend.
        System.setProperty(BaseNetworkApi.SERVER_PROPERTY, server);
    }

    @Test
    public void cloudWelcomeReachesObserverAndWelcomeInstanceKeepsIt() {
        BaseNetworkApi.init("xhncloud", "36", "3.0");
        WelcomeApi.requestWelcome(observer);
        // Two entries mean onSuccess or onFailure has run and onFinish has followed it.
        assertTrue(TestBackend.waitFor(() -> results.size() == 2));
        WelcomeBean bean = (WelcomeBean) results.get(0);
        assertEquals(3, bean.data.refreshText.size());
        assertEquals("finish", results.get(1));

        // init followed by getInstance starts WelcomeInstance's own load. The wait covers both the
        // in-memory top background and the publish data written to preferences.
        WelcomeInstance.init(RuntimeEnvironment.getApplication());
        WelcomeInstance welcome = WelcomeInstance.getInstance(RuntimeEnvironment.getApplication());
        assertTrue(TestBackend.waitFor(() -> welcome.getNewsTopBg() != null
                && !SharedPreferencesTools.getPublishData().isEmpty()));
        assertEquals("#D81E06", welcome.getNewsTopBg().colorColumnTextSelected);
        // Column 5 is in the AI refresh set the backend returns and column 8 is not.
        assertTrue(welcome.isAiRefreshColumn("5"));
        assertFalse(welcome.isAiRefreshColumn("8"));
        // The refresh text stored in preferences must parse back to the same list the observer
        // received.
        assertEquals(bean.data.refreshText, WelcomeInstance.toRefreshTextList(
                SharedPreferencesTools.getRefreshText(RuntimeEnvironment.getApplication())));
        assertTrue(SharedPreferencesTools.getPublishData().contains("xhnscheme://openComplaintsPage"));
    }

    @Test
    public void failedBeanAndFailedCallReachOnFailureThenOnFinish() {
        // The backend answers app id 404 with a failure bean, whose message reaches onFailure
        // before onFinish.
        BaseNetworkApi.init("xhncloud", "404", "3.0");
        WelcomeApi.requestWelcome(observer);
        assertTrue(TestBackend.waitFor(() -> results.size() == 2));
        assertEquals(Arrays.asList("应用不存在: 404", "finish"), results);

        results.clear();
        // Pointing the server property at an unreachable address makes the call itself fail.
        // onFailure still gets a bean with the network message, and onFinish still runs.
        System.setProperty(BaseNetworkApi.SERVER_PROPERTY, "http://127.0.0.1:1/");
        WelcomeApi.requestWelcome(observer);
        assertTrue(TestBackend.waitFor(() -> results.size() == 2));
        assertEquals(Arrays.asList("网络连接失败，请稍后重试", "finish"), results);
    }

    @Test
    public void refreshTextListIsEmptyForNothingOrBadText() {
        // An empty string and malformed JSON both give an empty list, not null or an exception.
        assertTrue(WelcomeInstance.toRefreshTextList("").isEmpty());
        assertTrue(WelcomeInstance.toRefreshTextList("{bad").isEmpty());
    }
}
