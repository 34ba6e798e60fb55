/*
 * Robolectric tests of NewsIndicatorFragment, the main news page with a column pager, a publish
 * popup, a campaign banner, a city-column offer and skin colours. start adds a fresh fragment to a
 * plain FragmentActivity, waits until the page titles equal the expected list, then idles the main
 * looper. Every host is kept so tearDown can destroy it, and the server address is saved and
 * restored around each test. Settings are written to the preferences file before start, because
 * the fragment reads them when it starts. setUp resets the companion's current index so one test's
 * selected tab does not carry into the next.
 */
package cn.com.elrotor.mobile.xhnnews.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import backend.TestBackend;
import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.base.rxbus.RxBus;
import cn.com.elrotor.mobile.base.widget.smarttablayout.MySmartTabLayout;
import cn.com.elrotor.mobile.common.basicdata.welcome.bean.NewsTopBg;
import cn.com.elrotor.mobile.common.rxbusevent.LocationSuccessEvent;
import cn.com.elrotor.mobile.network.base.BaseNetworkApi;
import cn.com.elrotor.mobile.xhnnews.R;
import cn.com.elrotor.mobile.xhnnews.main.cloudmain.CloudNewsIndicatorFragmentTest;
import cn.com.elrotor.mobile.xhnnews.main.widget.CityDingyueDialog;
import cn.com.elrotor.mobile.xhnnews.main.widget.HotspotDialog;
import cn.com.elrotor.mobile.xhnnews.newslist.NewsListRoutes;
import cn.com.elrotor.mobile.xhnnews.web.WebPageActivity;

import io.reactivex.plugins.RxJavaPlugins;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
// the welcome data these tests store must be read when the page starts, not at app start
@Config(application = BaseApplication.class)
public class NewsIndicatorFragmentTest {
    private static final List<String> MENU = Arrays.asList("要闻", "乡镇", "视频", "时政", "民生");
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private final List<ActivityController<FragmentActivity>> hosts = new ArrayList<>();
    private Application app;
    /**
     * Server address saved in setUp and restored in tearDown, because the failure test repoints
     * it.
     */
    private String server;

    @Before
    public void setUp() {
        app = NewsListRoutes.start();
        server = System.getProperty(BaseNetworkApi.SERVER_PROPERTY);
        NewsIndicatorFragment.Companion.setCurrentIndex(0);
    }

    @After
    public void tearDown() {
        System.setProperty(BaseNetworkApi.SERVER_PROPERTY, server);
        hosts.forEach(ActivityController::destroy);
    }

    private View start(List<String> expectedTabs) {
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class);
        hosts.add(host);
        NewsIndicatorFragment fragment = new NewsIndicatorFragment();
        // commitNow attaches the fragment synchronously, so getView is ready on the next line.
        host.setup().get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        View root = fragment.getView();
        assertTrue(TestBackend.waitFor(() -> tabs(root).equals(expectedTabs)));
        // Runs main-looper tasks due within the next 200 ms before the caller inspects the view.
        idle(200);
        return root;
    }

    private static List<String> tabs(View root) {
        List<String> titles = new ArrayList<>();
        PagerAdapter adapter = ((ViewPager) root.findViewById(R.id.fragment_indicaor_viewpager)).getAdapter();
        // A missing adapter yields an empty list instead of an exception, so waitFor can poll
        // before the tabs exist.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            titles.add(String.valueOf(adapter.getPageTitle(i)));
        }
        return titles;
    }

    private static void idle(long ms) {
        // Advances Robolectric's main looper clock by ms, running every task due in that window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private void savePrefs(String key, String value) {
        // commit writes synchronously, so the value is in place before the fragment reads it.
        app.getSharedPreferences(SharedPreferencesTools.PREFERENCE_NAME, Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }

    @Test
    public void publishPopListsTheStoredEntriesAndOpensTheTappedOnesPage() {
        // Two publish entries are stored as JSON before the page starts.
        SharedPreferencesTools.setPublishData(app, "[{\"title\":\"爆料\",\"id\":\"0\",\"url\":\"https://a.example/tip\"},"
                + "{\"title\":\"随手拍\",\"id\":\"1\",\"url\":\"https://a.example/photo\"}]");
        ViewFlipper publish = start(MENU).findViewById(R.id.btnPublish);
        publish.performClick();
        PopupWindow pop = shadowOf(app).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        // Opening the popup flips the button to child 1, and closing it returns to child 0.
        assertEquals(1, publish.getDisplayedChild());
        RecyclerView list = pop.getContentView().findViewById(R.id.publish_recyclerview);
        // Running pending tasks lets the list lay out its two rows.
        idle(0);
        assertEquals(2, list.getChildCount());
        assertEquals("随手拍", ((TextView) list.getChildAt(1).findViewById(R.id.tv_title)).getText().toString());

        // Tapping the second entry must start WebPageActivity with that entry's url and close the
        // popup.
        list.getChildAt(1).performClick();
        assertTrue(TestBackend.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null));
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(WebPageActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://a.example/photo", page.getStringExtra("url"));
        assertFalse(pop.isShowing());
        assertEquals(0, publish.getDisplayedChild());
    }

    @Test
    public void aCampaignBannerShowsOnceADayAndThenTheCornerIcon() throws Exception {
        File png = folder.newFile("banner.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // A real 54 by 96 PNG in the temporary folder gives the banner an image it can load
            // from a file URL.
            Bitmap.createBitmap(54, 96, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        String image = "\"file://" + png.getAbsolutePath() + "\"";
        // The welcome data's huodong object names that file as both the background and the banner
        // image.
        savePrefs("welcome_data", "{\"huodong\":{\"bgImg\":" + image + ",\"bannerImg\":" + image + "}}");
        start(MENU);
        assertTrue(TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() instanceof HotspotDialog));
        Dialog banner = ShadowDialog.getLatestDialog();
        assertTrue(banner.isShowing());
        // Showing the banner stores today's date as yyyy-MM-dd, and that stored date keeps the
        // banner to once a day.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), SharedPreferencesTools.getHuodongDate(app));

        // the same day: no banner, the corner icon shows at once
        ImageView icon = start(MENU).findViewById(R.id.framgnet_indicator_hotspot);
        assertTrue(TestBackend.waitFor(() -> icon.getVisibility() == View.VISIBLE && icon.getDrawable() != null));
        // The second page must open no new dialog, so the latest dialog is still the first banner.
        assertEquals(banner, ShadowDialog.getLatestDialog());
    }

    @Test
    public void theLocatedCitysColumnIsOfferedAndAcceptingPutsItAtTab3() {
        // The stored location is a comma-separated string whose first field is the city.
        savePrefs("location_address", "城关镇,,,,");
        View root = start(MENU);
        // The location event makes the page offer the stored city's column in a CityDingyueDialog.
        RxBus.getDefault().post(new LocationSuccessEvent());
        idle(0);
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(offer instanceof CityDingyueDialog && offer.isShowing());
        // Accepting puts the city column at index 3 and selects it. The order is saved, so a fresh
        // page shows the same six tabs.
        offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(200);
        List<String> withCity = Arrays.asList("要闻", "乡镇", "视频", "城关镇", "时政", "民生");
        assertEquals(withCity, tabs(root));
        assertEquals(3, ((ViewPager) root.findViewById(R.id.fragment_indicaor_viewpager)).getCurrentItem());
        start(withCity); // saved: a new tab shows the same order
    }

    @Test
    public void aFailedFirstLoadShowsTheDefaultTabsLockedAndARetryLoadsTheColumns() {
        // With no server answering and nothing stored, the page shows the two default tabs and the
        // error bar, and the subscribe button is disabled.
        System.setProperty(BaseNetworkApi.SERVER_PROPERTY, "http://127.0.0.1:1/");
        View root = start(Arrays.asList("要闻", "乡镇"));
        assertEquals(View.VISIBLE, CloudNewsIndicatorFragmentTest.errorBar(root).getVisibility());
        assertFalse(root.findViewById(R.id.btnSubscribe).isEnabled());

        System.setProperty(BaseNetworkApi.SERVER_PROPERTY, server);
        // After the address is restored, tapping the error bar retries the load. The full menu
        // appears and subscribing is enabled again.
        CloudNewsIndicatorFragmentTest.errorBar(root).performClick();
        assertTrue(TestBackend.waitFor(() -> tabs(root).equals(MENU)));
        assertTrue(root.findViewById(R.id.btnSubscribe).isEnabled());
    }

    @Test
    public void aLoadEndingAfterTheViewIsGoneInBigScreenModeIsIgnored() {
        start(MENU);
        // Big-screen mode is switched on before a second page is started and then destroyed while
        // its load is still running.
        app.getSharedPreferences(SharedPreferencesTools.PREFERENCE_NAME, Context.MODE_PRIVATE).edit().putBoolean("xhn_big_screen_mode", true).commit();
        List<Throwable> crashes = new ArrayList<>();
        // RxJava sends errors it cannot deliver to the plugin error handler, so collecting them
        // shows whether the late reply threw.
        RxJavaPlugins.setErrorHandler(crashes::add);
        try {
            ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
            host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, new NewsIndicatorFragment()).commitNow();
            host.destroy();
            // The condition is never true, so this simply waits 1000 ms, and its result is
            // ignored.
            TestBackend.waitFor(() -> false, 1000); // the load's reply arrives and is dropped
        } finally {
            // A null handler restores RxJava's default behaviour for later tests.
            RxJavaPlugins.setErrorHandler(null);
        }
        assertEquals(new ArrayList<>(), crashes);
    }

    @Test
    public void aNewSelectedTabColourAloneRecoloursTheTabs() {
        View root = start(MENU);
        NewsIndicatorFragment fragment = FragmentManager.findFragment(root);
        // The second skin must replace the first, so the selected-state colour reads 0xFF778899:
        // parsed colours carry alpha FF.
        fragment.showNewsTop(tabColours("#445566"));
        fragment.showNewsTop(tabColours("#778899"));
        TextView tab = (TextView) ((MySmartTabLayout) root.findViewById(R.id.mTabLayout)).getTabAt(0);
        assertEquals(0xFF778899, tab.getTextColors().getColorForState(new int[]{android.R.attr.state_selected}, 0));
        // No assertion follows, so this call only has to complete without throwing.
        fragment.showNewsTop(tabColours("445566")); // without its # the default tabs are shown
    }

    private static NewsTopBg tabColours(String selected) {
        // The normal colour is fixed, and only the selected colour varies between calls.
        NewsTopBg skin = new NewsTopBg();
        skin.colorColumnTextNormal = "#112233";
        skin.colorColumnTextSelected = selected;
        return skin;
    }
}
