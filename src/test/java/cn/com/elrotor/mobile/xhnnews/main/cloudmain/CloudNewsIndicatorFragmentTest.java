/*
 * Robolectric tests of CloudNewsIndicatorFragment, the news tab that loads subscribed columns into
 * a pager with a tab strip. It reacts to RxBus jump and swipe events and applies skin colours
 * stored in the welcome data. The static start, tabs, errorBar and MENU are used by other test
 * classes as well, so changing them affects those too. setUp starts the backend and initialises
 * the network api and ARouter before each test, and tearDown restores the server address and
 * destroys the host. open starts the fragment, waits until the titles equal MENU, then idles 200
 * ms.
 */
package cn.com.elrotor.mobile.xhnnews.main.cloudmain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import backend.TestBackend;
import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.base.rxbus.RxBus;
import cn.com.elrotor.mobile.base.widget.smarttablayout.MySmartTabLayout;
import cn.com.elrotor.mobile.common.rxbusevent.DingyueChangeEvent;
import cn.com.elrotor.mobile.common.rxbusevent.JumpColumnEvent;
import cn.com.elrotor.mobile.common.rxbusevent.JumpNewsChannelEvent;
import cn.com.elrotor.mobile.common.rxbusevent.WebNoScrollEvent;
import cn.com.elrotor.mobile.network.base.BaseNetworkApi;
import cn.com.elrotor.mobile.xhnnews.R;
import cn.com.elrotor.mobile.xhnnews.dingyue.DingyueActivity;
import cn.com.elrotor.mobile.xhnnews.dingyue.NewsIndicatorAdapter;
import cn.com.elrotor.mobile.xhnnews.newslist.NewsCategoryFragment;

import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class CloudNewsIndicatorFragmentTest {
    /**
     * Titles of the full menu the test backend serves, in order, and shared with other tests.
     */
    public static final List<String> MENU = Arrays.asList("要闻", "乡镇", "视频", "时政", "民生");
    private String server;
    private final ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class);
    private View root;

    @Before
    public void setUp() {
        server = TestBackend.start();
        BaseNetworkApi.init("xhncloud", "36", "3.0");
        ARouter.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        System.setProperty(BaseNetworkApi.SERVER_PROPERTY, server);
        host.destroy();
    }

    /** Starts the news tab (index 0) in the host activity and returns its view. */
    public static View start(ActivityController<FragmentActivity> host) {
        CloudNewsIndicatorFragment fragment = new CloudNewsIndicatorFragment();
        Bundle args = new Bundle();
        // The fragment's arguments are tab index 0 and a title.
        args.putInt("index", 0);
        args.putString("title", "新闻");
        fragment.setArguments(args);
        // setup drives the host to resumed, and commitNow attaches the fragment at once so getView
        // returns its view.
        host.setup().get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment.getView();
    }

    public static List<String> tabs(View root) {
        List<String> titles = new ArrayList<>();
        PagerAdapter adapter = pager(root).getAdapter();
        // A missing adapter yields an empty list, so callers can poll before the load finishes.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            titles.add(String.valueOf(adapter.getPageTitle(i)));
        }
        return titles;
    }

    private static ViewPager pager(View root) {
        return root.findViewById(R.id.fragment_indicaor_viewpager);
    }

    /** The error bar of the tab pager's tips (each page has its own tips too). */
    public static TextView errorBar(View root) {
        ViewGroup parent = (ViewGroup) pager(root).getParent();
        // The pager's own tips view is the sibling right after it in the parent, and the error bar
        // is searched there. Searching from root could reach a page's tips instead.
        return parent.getChildAt(parent.indexOfChild(pager(root)) + 1).findViewById(R.id.tips_error_bar);
    }

    private void open() {
        root = start(host);
        assertTrue(TestBackend.waitFor(() -> tabs(root).equals(MENU)));
        // Lets tab selection and styling posted after the load run before the test inspects them.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    private int selectedAfter(Object event) {
        RxBus.getDefault().post(event);
        // Idling 200 ms lets the bus delivery and any page switch finish before the index is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        return pager(root).getCurrentItem();
    }

    private boolean swipesAfter(boolean scrollable) {
        RxBus.getDefault().post(new WebNoScrollEvent(scrollable));
        shadowOf(Looper.getMainLooper()).idle();
        // Sends a synthetic ACTION_DOWN at (10, 10) and returns whether the pager consumed it,
        // which the tests read as swiping allowed.
        return pager(root).onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
    }

    @Test
    public void showsSubscribedColumnsAndUsesPendingJumpOnce() {
        // A pending jump to column "21" is stored before start. It selects tab 3 and is then
        // cleared to "", so it is used once.
        SharedPreferencesTools.setJumpNewsChannel("21");
        open();
        assertEquals(3, pager(root).getCurrentItem());
        assertEquals("", SharedPreferencesTools.getJumpNewsChannel());
        NewsCategoryFragment page = (NewsCategoryFragment) ((NewsIndicatorAdapter) pager(root).getAdapter()).getPage(3);
        assertEquals("21", page.getArguments().getString("classId"));
        MySmartTabLayout tabLayout = root.findViewById(R.id.fragment_indicaor_tabLayout);
        assertEquals("时政", ((TextView) tabLayout.getTabAt(3)).getText().toString());
        assertNotNull(((ImageView) root.findViewById(R.id.news_head_login)).getDrawable());
    }

    @Test
    public void busEventsSelectColumnAndToggleSwiping() {
        open();
        // Column "22" selects tab 4, column id 8 selects tab 2 and classid 5 selects tab 1. The
        // unknown "999" leaves tab 1 selected.
        assertEquals(4, selectedAfter(new JumpNewsChannelEvent("22")));
        JumpColumnEvent jumpColumn = new JumpColumnEvent();
        jumpColumn.setColumnId(8);
        assertEquals(2, selectedAfter(jumpColumn));
        DingyueChangeEvent change = new DingyueChangeEvent();
        change.setClassid(5);
        assertEquals(1, selectedAfter(change));
        assertEquals(1, selectedAfter(new JumpNewsChannelEvent("999")));

        // WebNoScrollEvent(false) stops the pager from taking touches, and true restores them.
        assertFalse(swipesAfter(false));
        assertTrue(swipesAfter(true));
    }

    @Test
    public void loadFailureWithNothingStoredShowsTheDefaultColumnsAndARetryLoadsTheMenu() {
        // With no server answering and nothing stored, only the two default columns appear.
        System.setProperty(BaseNetworkApi.SERVER_PROPERTY, "http://127.0.0.1:1/");
        root = start(host);
        assertTrue(TestBackend.waitFor(() -> tabs(root).equals(Arrays.asList("要闻", "乡镇"))));
        TextView errorBar = errorBar(root);
        // The error bar shows the same text as the latest toast.
        assertEquals(ShadowToast.getTextOfLatestToast(), errorBar.getText().toString());

        System.setProperty(BaseNetworkApi.SERVER_PROPERTY, server);
        errorBar.performClick();
        assertTrue(TestBackend.waitFor(() -> tabs(root).equals(MENU)));
    }

    @Test
    public void aPendingJumpToTheSubscriptionScreenWaitsWhileDetached() {
        SharedPreferencesTools.setJumpNewsChannel(CloudNewsIndicatorFragment.DINGYUE_CHANNEL_ID);
        root = start(host);
        FragmentManager fragments = host.get().getSupportFragmentManager();
        // Removing the fragment before the load's reply means the pending jump must stay stored
        // for later instead of being consumed.
        fragments.beginTransaction().remove(fragments.findFragmentById(android.R.id.content)).commitNow();
        // The always-false condition just waits 1000 ms, and the result is ignored.
        TestBackend.waitFor(() -> false, 1000); // the load's reply arrives
        assertEquals(CloudNewsIndicatorFragment.DINGYUE_CHANNEL_ID, SharedPreferencesTools.getJumpNewsChannel());
    }

    @Test
    public void subscribeButtonOpensTheSubscriptionScreen() {
        open();
        root.findViewById(R.id.btn_dingyue).performClick();
        // The subscribe button starts DingyueActivity from the host activity.
        assertEquals(DingyueActivity.class.getName(),
                shadowOf(host.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void storedTopSkinColoursTabsAndHead() {
        // Normal colour #112233 is used for the head name and unselected tabs, and #445566 for the
        // selected tab. The underline value has no '#', and only text colours are checked.
        RuntimeEnvironment.getApplication().getSharedPreferences(SharedPreferencesTools.PREFERENCE_NAME, Context.MODE_PRIVATE).edit()
                .putString("welcome_data", "{\"news_top\":{\"color_column_text_normal\":\"#112233\","
                        + "\"color_column_text_selected\":\"#445566\",\"color_column_text_underline\":\"112233\"}}").commit();
        open();
        // Colours are parsed with alpha FF, so "#112233" becomes 0xFF112233.
        assertEquals(0xFF112233, ((TextView) root.findViewById(R.id.news_head_name)).getCurrentTextColor());
        MySmartTabLayout tabLayout = root.findViewById(R.id.fragment_indicaor_tabLayout);
        TextView tab = (TextView) tabLayout.getTabAt(0);
        assertEquals(0xFF445566, tab.getTextColors().getColorForState(new int[]{android.R.attr.state_selected}, 0));
        assertEquals(0xFF112233, tab.getTextColors().getDefaultColor());
    }

    @Test
    public void skinColoursWithoutTheirHashKeepTheDefaults() {
        RuntimeEnvironment.getApplication().getSharedPreferences(SharedPreferencesTools.PREFERENCE_NAME, Context.MODE_PRIVATE).edit()
                .putString("welcome_data", "{\"news_top\":{\"color_column_text_normal\":\"112233\",\"color_column_text_selected\":\"445566\"}}").commit();
        open();
        // Without '#' the colours are not applied, and the head name keeps the
        // list_item_title_color resource.
        assertEquals(RuntimeEnvironment.getApplication().getColor(R.color.list_item_title_color),
                ((TextView) root.findViewById(R.id.news_head_name)).getCurrentTextColor());
    }
}
