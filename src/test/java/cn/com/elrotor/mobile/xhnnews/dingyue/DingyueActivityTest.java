/*
 * Robolectric test for the subscription screen DingyueActivity, run beside the news tab hosted in
 * a plain FragmentActivity so that subscription changes show up in that tab's titles. It reuses
 * start, tabs and MENU from CloudNewsIndicatorFragmentTest. tap clicks items in the subscribed and
 * other grids, and the test checks toasts, tab titles and grid contents. Both activities are
 * destroyed after the test.
 */
package cn.com.elrotor.mobile.xhnnews.dingyue;

import static cn.com.elrotor.mobile.xhnnews.main.cloudmain.CloudNewsIndicatorFragmentTest.MENU;
import static cn.com.elrotor.mobile.xhnnews.main.cloudmain.CloudNewsIndicatorFragmentTest.start;
import static cn.com.elrotor.mobile.xhnnews.main.cloudmain.CloudNewsIndicatorFragmentTest.tabs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.GridView;

import androidx.fragment.app.FragmentActivity;

import backend.TestBackend;
import cn.com.elrotor.mobile.network.base.BaseNetworkApi;
import cn.com.elrotor.mobile.xhnnews.R;

import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DingyueActivityTest {
    /**
     * Hosts the news tab; screen is built inside the test only after the tabs have loaded.
     */
    private final ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class);
    private ActivityController<DingyueActivity> screen;

    @After
    public void tearDown() {
        screen.destroy();
        host.destroy();
    }

    private void tap(int gridId, int position) {
        GridView grid = screen.get().findViewById(gridId);
        // performItemClick with a null view and id 0 fires the grid's item listener. Idling the
        // main looper then runs the resulting posted work before any assertion.
        grid.performItemClick(null, position, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void keepsFiveColumnsAndTheNewsTabRebuilds() {
        TestBackend.start();
        BaseNetworkApi.init("xhncloud", "36", "3.0");
        ARouter.init(RuntimeEnvironment.getApplication());
        View root = start(host);
        assertTrue(TestBackend.waitFor(() -> tabs(root).equals(MENU)));
        // Started after the news tab shows MENU, so the stored subscription list already holds
        // those five columns.
        screen = Robolectric.buildActivity(DingyueActivity.class).setup();

        // With exactly five subscribed, removing position 2 is refused with a toast, and the tabs
        // stay unchanged.
        tap(R.id.dingyue_subscribed, 2);
        assertEquals("至少保留五个订阅频道", ShadowToast.getTextOfLatestToast());
        // Position 0 is a default channel, so it is refused with a different toast, and the tabs
        // still equal MENU.
        tap(R.id.dingyue_subscribed, 0);
        assertEquals("该频道为默认频道,不能取消订阅", ShadowToast.getTextOfLatestToast());
        assertEquals(MENU, tabs(root));

        // Subscribing the first other column, "城关镇", makes six, and the news tab appends it.
        tap(R.id.dingyue_others, 0);
        List<String> six = new ArrayList<>(MENU);
        six.add("城关镇");
        assertEquals(six, tabs(root));
        assertEquals(6, ((GridView) screen.get().findViewById(R.id.dingyue_subscribed)).getAdapter().getCount());

        // With six subscribed, removing position 2 ("视频") is allowed. It then appears first in the
        // other grid.
        tap(R.id.dingyue_subscribed, 2);
        assertEquals(Arrays.asList("要闻", "乡镇", "时政", "民生", "城关镇"), tabs(root));
        assertEquals("视频", ((GridView) screen.get().findViewById(R.id.dingyue_others)).getAdapter().getItem(0));
    }
}
