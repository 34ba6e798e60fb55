/*
 * Starts the application against the local backend and checks that MainActivity's bottom bar
 * follows the loaded config. orgId becomes 1036, four tab titles are shown, the first tab's page
 * is displayed, and each tab icon takes its configured colour. The @BeforeClass method starts the
 * backend, zeroes orgId and clears the config singleton by reflection, so the config loads during
 * this run. The test then clicks tabs 1 to 3 and checks the fragment shown and the icon colour of
 * the tab just left.
 */
package cn.com.elrotor.mobile.wxhn.application;

import static cn.com.elrotor.mobile.wxhn.main.MainActivityTest.shown;
import static cn.com.elrotor.mobile.wxhn.main.MainActivityTest.titles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import backend.TestBackend;
import cn.com.elrotor.loginutil.activity.xhncloud.PersonalCenterFragment;
import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.widget.bottombar.BottomBarLayout;
import cn.com.elrotor.mobile.common.basicdata.xhncloudappconfig.XhnCloudAppConfigInstance;
import cn.com.elrotor.mobile.common.router.RouteServiceManager;
import cn.com.elrotor.mobile.common.router.zhengwu.WenZhengFragmentService;
import cn.com.elrotor.mobile.wxhn.main.H5MainFragment;
import cn.com.elrotor.mobile.wxhn.main.MainActivity;
import cn.com.elrotor.mobile.xhnnews.main.cloudmain.CloudNewsIndicatorFragment;
import cn.com.elrotor.mobile.xhnnews.newslist.NewsListRoutes;
import cn.com.elrotor.mobile.xhnnews.xhncloud.yongxing.ui.YongXingHomePage;

import com.evnedor.wxhn.activity.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class XApplicationTest {

    @BeforeClass
    public static void beforeTheApplicationStarts() throws Exception {
        TestBackend.start();
        BaseApplication.orgId = 0;
        // the config singleton may come from an earlier test of this JVM: let this start make it anew
        Field instance = XhnCloudAppConfigInstance.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Test
    public void startLoadsTheConfigAndShowsItsTabs() {
        NewsListRoutes.start();
        // The WenZhengFragmentService route must resolve once the routes are started.
        assertNotNull(RouteServiceManager.provide(WenZhengFragmentService.class, "/zhengwu/wenzhengfragment"));
        // setup() takes the activity through create, start and resume, and makes it visible.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        BottomBarLayout bar = controller.get().findViewById(R.id.bottom_bar);
        // the stand-in's config: tab 3 is hidden
        assertTrue(TestBackend.waitFor(() -> BaseApplication.orgId == 1036
                && titles(bar).equals(Arrays.asList("首页", "新闻", "服务", "我的"))));
        assertEquals(YongXingHomePage.class, shown(controller.get()).getClass());
        // Tab 0 is selected and shows 0xFFC0392B, while unselected tab 1 shows 0xFFA9CCE3.
        assertEquals(0xFFC0392B, iconColor(bar, 0));
        assertEquals(0xFFA9CCE3, iconColor(bar, 1));

        Class<?>[] classes = {CloudNewsIndicatorFragment.class, H5MainFragment.class, PersonalCenterFragment.class};
        for (int i = 1; i <= 3; i++) {
            bar.getBottomItem(i).performClick();
            // A condition that never holds makes this a fixed pause, so the tab switch settles
            // before checking.
            TestBackend.waitFor(() -> false, 100);
            assertEquals(classes[i - 1], shown(controller.get()).getClass());
            // Each click checks the tab just left, i - 1, in its unselected colour; tab 0, for
            // example, changes from 0xFFC0392B to 0xFFF1A9A0.
            assertEquals(new int[]{0xFFF1A9A0, 0xFFA9CCE3, 0xFFA9DFBF}[i - 1], iconColor(bar, i - 1));
        }
        // After the last click the shown page is PersonalCenterFragment, whose second root child
        // holds the login prompt text.
        TextView name = (TextView) ((android.view.ViewGroup) shown(controller.get()).getView()).getChildAt(1);
        assertEquals("未登录，点击登录", name.getText().toString());
        controller.destroy();
    }

    private static int iconColor(BottomBarLayout bar, int index) {
        ImageView icon = bar.getBottomItem(index).findViewById(cn.com.elrotor.mobile.base.R.id.bottom_bar_icon);
        // One pixel at (11, 11) is taken as the colour of the whole icon.
        return ((BitmapDrawable) icon.getDrawable()).getBitmap().getPixel(11, 11);
    }
}
