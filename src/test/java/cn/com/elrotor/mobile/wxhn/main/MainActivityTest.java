/*
 * Exercises MainActivity's bottom bar under Robolectric. It checks which tabs are built from the
 * app config held by XhnCloudAppConfigInstance, how a changed config rebuilds them, which tab page
 * is shown, how RxBus jump events move the selection, and how stored theme icons are applied.
 * setUp waits for the first config load, each test writes its own config with config before launch
 * builds the activity, and tearDown destroys it. titles and shown are public static so other tests
 * can read the bar and the visible page the same way.
 */
package cn.com.elrotor.mobile.wxhn.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import backend.TestBackend;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.base.rxbus.RxBus;
import cn.com.elrotor.mobile.base.widget.bottombar.BottomBarLayout;
import cn.com.elrotor.mobile.common.basicdata.xhncloudappconfig.XhnCloudAppConfigInstance;
import cn.com.elrotor.mobile.common.beans.XhnCloudAppConfigBean;
import cn.com.elrotor.mobile.common.rxbusevent.JumpNewsChannelEvent;
import cn.com.elrotor.mobile.common.rxbusevent.JumpServiceEvent;
import cn.com.elrotor.mobile.common.rxbusevent.JumpTabMsgEvent;
import cn.com.elrotor.mobile.common.rxbusevent.JumpWatchTVEvent;
import cn.com.elrotor.mobile.common.rxbusevent.JumpZhengWuEvent;
import cn.com.elrotor.mobile.xhnnews.dingyue.DingyueActivity;
import cn.com.elrotor.mobile.xhnnews.newslist.NewsListRoutes;
import cn.com.elrotor.mobile.xhnnews.web.ServiceFragment;
import cn.com.elrotor.mobile.xhnnews.xhncloud.xianjirongmeiti.WatchTvFragment;
import cn.com.elrotor.mobile.xhnnews.xhncloud.yongxing.ui.YongXingHomePage;

import com.evnedor.wxhn.activity.R;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Titles of the five built-in tabs, which are used when the config lists no tabs.
     */
    private static final List<String> LOCAL = Arrays.asList("首页", "新闻", "电视", "政务", "服务");
    private ActivityController<MainActivity> controller;
    private BottomBarLayout bar;

    @Before
    public void setUp() {
        // The returned application is not needed here; the call is made for the routes it sets up.
        NewsListRoutes.start();
        // the first start of a sandbox loads the config: let it land before the tests set theirs
        TestBackend.waitFor(() -> XhnCloudAppConfigInstance.getInstance().getAppConfigData() != null, 2000);
    }

    @After
    public void tearDown() {
        // controller is only set by launch, so every test must call launch before it ends.
        controller.destroy();
    }

    /**
     * Reads each item's title text by index, in bar order, for comparison with the expected tab
     * names.
     */
    public static List<String> titles(BottomBarLayout bar) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < bar.getChildCount(); i++) {
            titles.add(((TextView) bar.getBottomItem(i).findViewById(cn.com.elrotor.mobile.base.R.id.bottom_bar_title)).getText().toString());
        }
        return titles;
    }

    /** The one tab page not hidden. */
    public static Fragment shown(MainActivity activity) {
        // assertNull fails the test if a second visible page is found in fl_content, so at most
        // one page may show at a time. The method returns null when no page is visible.
        Fragment shown = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.getId() == R.id.fl_content && !fragment.isHidden()) {
                assertNull(shown);
                shown = fragment;
            }
        }
        return shown;
    }

    /** The stand-in's config for app 36 with these tabs (ids; "-" hides one). */
    private static void config(String... tabs) {
        // Builds JSON such as
        // {"data":{"org_id":1036,"tv_cate_id":"21","tabs":[{"id":1,"name":"T1","is_h5":true,"is_show":true}]}}.
        // For example, "-3" gives id 3, name "T-3" and is_show false.
        StringBuilder json = new StringBuilder("{\"data\":{\"org_id\":1036,\"tv_cate_id\":\"21\",\"tabs\":[");
        for (String tab : tabs) {
            // The comma is skipped only when the last character is the opening bracket, that is,
            // before the first tab.
            json.append(json.charAt(json.length() - 1) == '[' ? "" : ",").append("{\"id\":").append(tab.replace("-", ""))
                    .append(",\"name\":\"T").append(tab).append("\",\"is_h5\":true,\"is_show\":").append(!tab.startsWith("-")).append("}");
        }
        // Hands the parsed bean to onSuccess as if it had just been fetched, so a running activity
        // reacts to it.
        XhnCloudAppConfigInstance.getInstance().onSuccess(new Gson().fromJson(json + "]}}", XhnCloudAppConfigBean.class), false);
    }

    private void launch() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        bar = controller.get().findViewById(R.id.bottom_bar);
        // The condition never holds, so this simply lets 100 ms pass for asynchronous tab setup to
        // land.
        TestBackend.waitFor(() -> false, 100);
    }

    private void select(int index) {
        // Clicks the item as a user would, then allows 100 ms for the page switch.
        bar.getBottomItem(index).performClick();
        TestBackend.waitFor(() -> false, 100);
    }

    /**
     * Returns the index of the first selected item once the event has had time to be handled, or
     * -1 if no item is selected.
     */
    private int selectedAfter(Object event) {
        RxBus.getDefault().post(event);
        TestBackend.waitFor(() -> false, 100);
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (bar.getBottomItem(i).isSelected()) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void changedConfigRebuildsTheTabsAndUnchangedDoesNot() {
        // Tab "-3" is hidden, so only three tabs show.
        config("1", "2", "-3", "5");
        launch();
        assertEquals(Arrays.asList("T1", "T2", "T5"), titles(bar));
        Object first = bar.getBottomItem(0);
        // Posting an identical config must keep the very same item object, which shows the bar was
        // not rebuilt.
        config("1", "2", "-3", "5");
        TestBackend.waitFor(() -> false, 100);
        assertSame(first, bar.getBottomItem(0));

        // Showing tab 3 changes the config, so all items are recreated. Afterwards the first tab's
        // page is shown, and only one page is left in fl_content, so the old pages were removed.
        config("1", "2", "3", "5");
        TestBackend.waitFor(() -> false, 100);
        assertEquals(Arrays.asList("T1", "T2", "T3", "T5"), titles(bar));
        assertNotSame(first, bar.getBottomItem(0));
        assertEquals(YongXingHomePage.class, shown(controller.get()).getClass());
        assertEquals(1, controller.get().getSupportFragmentManager().getFragments().stream().filter(f -> f.getId() == R.id.fl_content).count());
    }

    @Test
    public void withoutTabConfigTheFiveLocalTabsShow() {
        config();
        launch();
        assertEquals(LOCAL, titles(bar));
        // Expected page classes for local tabs 2, 3 and 4: the TV tab, then the government and
        // service tabs, which are both ServiceFragment.
        Class<?>[] classes = {WatchTvFragment.class, ServiceFragment.class, ServiceFragment.class};
        for (int i = 2; i < 5; i++) {
            select(i);
            assertEquals(classes[i - 2], shown(controller.get()).getClass());
        }
        // the TV tab lists the config's TV column
        select(2);
        Fragment tv = shown(controller.get());
        // The TV list fills asynchronously and should hold one item; its child page then carries
        // classId "21", taken from the config's tv_cate_id.
        assertTrue(TestBackend.waitFor(() -> {
            RecyclerView list = tv.getView().findViewById(cn.com.elrotor.mobile.xhnnews.R.id.recyclerview);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == 1;
        }));
        assertEquals("21", tv.getChildFragmentManager().getFragments().get(0).getArguments().getString("classId"));
    }

    @Test
    public void busJumpsSelectTheirTabs() {
        config();
        launch();
        // Among the five local tabs, TV is index 2, government 3, service 4 and news 1.
        assertEquals(2, selectedAfter(new JumpWatchTVEvent()));
        assertEquals(3, selectedAfter(new JumpZhengWuEvent()));
        assertEquals(4, selectedAfter(new JumpServiceEvent()));
        assertEquals(1, selectedAfter(new JumpNewsChannelEvent("21")));
        // the news tab opens the stored channel (时政, classid 21)
        ViewPager pager = shown(controller.get()).getView().findViewById(cn.com.elrotor.mobile.xhnnews.R.id.fragment_indicaor_viewpager);
        assertTrue(TestBackend.waitFor(() -> pager.getAdapter() != null && pager.getCurrentItem() == 3));

        // Channel 10086, unlike 21, still selects the news tab but also starts DingyueActivity.
        assertEquals(1, selectedAfter(new JumpNewsChannelEvent("10086")));
        assertEquals(DingyueActivity.class.getName(), shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());

        JumpTabMsgEvent jumpTab = new JumpTabMsgEvent();
        // A tab-index jump selects that index directly.
        jumpTab.setTabIndex(2);
        assertEquals(2, selectedAfter(jumpTab));
    }

    @Test
    public void jumpsWithoutTheirTabKeepTheSelection() {
        // The config has only two tabs and none for TV, government or service, so those jumps
        // leave tab 0 selected.
        config("1", "2");
        launch();
        assertEquals(0, selectedAfter(new JumpWatchTVEvent()));
        assertEquals(0, selectedAfter(new JumpZhengWuEvent()));
        // no service tab: the routed complaint page, not part of this program
        assertEquals(0, selectedAfter(new JumpServiceEvent()));
        // No activity is recorded as started, so the service jump opens nothing from this
        // activity.
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }

    @Test
    public void storedThemeIconsReplaceEachTabsTwoIcons() {
        // The assertions tell the two icons apart by bitmap width: the normal icon is expected at
        // width 2 and the selected one at width 3.
        String normal = "data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAAIAAAACCAIAAAD91JpzAAAADklEQVR4nGOYCQYMEAoAMkIHLdmWYfwAAAAASUVORK5CYII=";
        String selected = "data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAAMAAAADCAIAAADZSiLoAAAAEElEQVR4nGO4IccGQQxYWACMZAjdVKvO/wAAAABJRU5ErkJggg==";
        StringBuilder json = new StringBuilder();
        // Each of the five icon names gets a normal key and a selected key. Every entry starts
        // with a comma, and substring(1) drops the first one.
        for (String name : new String[]{"news", "newspaper", "media", "service", "found"}) {
            json.append(",\"Icon_").append(name).append("_normal\":\"").append(normal).append("\",\"Icon_").append(name).append("_selected\":\"").append(selected).append("\"");
        }
        // Stored under "main_tab" before launch, so the activity finds it while building the bar.
        RuntimeEnvironment.getApplication().getSharedPreferences(SharedPreferencesTools.PREFERENCE_NAME, Context.MODE_PRIVATE).edit()
                .putString("main_tab", "{" + json.substring(1) + "}").commit();
        config();
        launch();
        // Icons load asynchronously. Once tab 4 shows its normal icon, tab 0, which is selected at
        // launch, must show its selected icon.
        assertTrue(TestBackend.waitFor(() -> iconWidth(4) == 2));
        assertEquals(3, iconWidth(0));
        // Selecting tab 4 swaps them: tab 4 gets the selected icon and tab 0 the normal one.
        select(4);
        assertEquals(3, iconWidth(4));
        assertEquals(2, iconWidth(0));
    }

    /**
     * Returns 0 while the icon is not a BitmapDrawable, so waitFor keeps polling.
     */
    private int iconWidth(int index) {
        ImageView icon = bar.getBottomItem(index).findViewById(cn.com.elrotor.mobile.base.R.id.bottom_bar_icon);
        return icon.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) icon.getDrawable()).getBitmap().getWidth() : 0;
    }
}
