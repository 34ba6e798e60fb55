/*
 * Checks that TuiGuangManager reports the activation analytics event only once, even when two
 * managers are initialised on the same application, and that the record carries the app id "36".
 * It runs with BaseApplication as the application class.
 */
package cn.com.elrotor.mobile.common.tuiguang;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import cn.com.elrotor.mobile.base.application.BaseApplication;

import com.umeng.analytics.MobclickAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class TuiGuangManagerTest {

    @Test
    public void activationIsReportedOnceWithTheAppid() {
        Application app = RuntimeEnvironment.getApplication();
        // Counting from the current size keeps records left by other tests out of the check.
        int before = MobclickAgent.getRecords().size();
        new TuiGuangManager(app).init();
        // A second manager must not report again, so the once-only state outlives a single manager
        // instance.
        new TuiGuangManager(app).init();
        assertEquals(before + 1, MobclickAgent.getRecords().size());
        MobclickAgent.Record record = MobclickAgent.getRecords().get(before);
        assertEquals("tuiguang_activate", record.id);
        assertEquals("36", record.attributes.get("appid"));
    }
}
