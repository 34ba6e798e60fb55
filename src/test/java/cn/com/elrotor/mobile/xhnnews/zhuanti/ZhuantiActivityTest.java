/*
 * Robolectric tests of the topic screen against a local test backend. Each test opens the screen
 * with an intent, waits until the head row (adapter position 0) shows the fetched title, then
 * drives the head, tag cloud, per-tag groups, favorite and share buttons and error views. State is
 * shared within each test: `opened` keeps every controller for teardown, `activity` is the latest
 * one, and `events` collects FavoritesEvent posts, because setUp registers the test on RxBus.
 * setUp must run before any screen is opened.
 */
package cn.com.elrotor.mobile.xhnnews.zhuanti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import backend.TestBackend;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.base.rxbus.RxBus;
import cn.com.elrotor.mobile.base.rxbus.Subscribe;
import cn.com.elrotor.mobile.common.rxbusevent.FavoritesEvent;
import cn.com.elrotor.mobile.network.base.BaseNetworkApi;
import cn.com.elrotor.mobile.xhnnews.R;

import co.lujun.androidtagview.TagContainerLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.media.UMWeb;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ZhuantiActivityTest {
    /**
     * Robolectric's application for the current test, used as the context for intents, preferences
     * and the share API.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Every controller opened in a test, since some tests open several screens; tearDown ends each
     * one's lifecycle.
     */
    private final List<ActivityController<ZhuantiActivity>> opened = new ArrayList<>();
    /**
     * FavoritesEvents received through onFavorites, in arrival order; the favorite test waits on
     * its size.
     */
    private final List<FavoritesEvent> events = new ArrayList<>();
    /**
     * The value TestBackend.start returned, written back into SERVER_PROPERTY after each test.
     */
    private String server;
    /**
     * Always the screen opened last; view(), list() and group() read from it.
     */
    private ZhuantiActivity activity;

    @Before
    public void setUp() {
        server = TestBackend.start();
        BaseNetworkApi.init("xhncloud", "36", "3.0");
        ARouter.init(app);
        // Registers this instance so @Subscribe onFavorites receives bus events; tearDown
        // unregisters it again.
        RxBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        RxBus.getDefault().unRegister(this);
        // Restores the server address, which showsTheFetchedTopicThenTheStoredOneAtOnce points at
        // an unreachable one.
        System.setProperty(BaseNetworkApi.SERVER_PROPERTY, server);
        for (ActivityController<ZhuantiActivity> controller : opened) {
            // Pauses, stops and destroys each screen opened during the test, oldest first.
            controller.pause().stop().destroy();
        }
    }

    @Subscribe
    public void onFavorites(FavoritesEvent event) {
        events.add(event);
    }

    private void open(String id) {
        // Every screen gets the same picture and from "0"; only the id varies.
        Intent intent = new Intent(app, ZhuantiActivity.class).putExtra("pic", "http://img.example/zt.png").putExtra("from", "0");
        // The id extra is left out when id is null, so open(null) starts the screen with no id at
        // all.
        if (id != null) {
            intent.putExtra("id", id);
        }
        // setup() takes the activity through create, start and resume before it is kept.
        opened.add(Robolectric.buildActivity(ZhuantiActivity.class, intent).setup());
        activity = opened.get(opened.size() - 1).get();
    }

    /** The topic screen's list laid out in a window tall enough for all of it. */
    private RecyclerView list() {
        // 6000 px is tall enough that every row gets a view holder;
        // findViewHolderForAdapterPosition returns null for rows not laid out.
        return list(6000);
    }

    private RecyclerView list(int height) {
        RecyclerView list = activity.findViewById(R.id.activity_zhuanti_recyclerview);
        // An exact 1080 × height measure followed by layout makes the RecyclerView bind rows
        // without a real window.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, height);
        return list;
    }

    private View view(int id) {
        // Re-lays the list and reads from its first row, the topic head.
        return list().findViewHolderForAdapterPosition(0).itemView.findViewById(id);
    }

    private String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private void openLoaded(String id, String title) {
        open(id);
        // waitFor polls until the head title equals the expected one, which marks that the fetched
        // topic has been bound.
        assertTrue(TestBackend.waitFor(() -> title.equals(text(view(R.id.zhuanti_ad_title)))));
    }

    private View group(int position, int id) {
        // Group rows follow the head, so tag n's group sits at position n + 1.
        return list().findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    @Test
    public void showsTheFetchedTopicThenTheStoredOneAtOnce() {
        // Topic 31 has a banner head, a description and two tags.
        openLoaded("31", "城乡新貌");
        assertEquals(View.VISIBLE, view(R.id.zhuanti_ad_banner).getVisibility());
        assertEquals(View.GONE, view(R.id.zhuanti_ad_img).getVisibility());
        TextView desc = (TextView) view(R.id.topic_desc);
        assertTrue(text(desc).startsWith("一年来"));
        // the description opens on a tap
        desc.performClick();
        // After the tap the description's line limit is lifted to Integer.MAX_VALUE.
        assertEquals(Integer.MAX_VALUE, desc.getMaxLines());
        assertEquals(List.of("春耕春播", "城区新貌"), tagTexts());
        // one group per tag with its first five news
        assertEquals("春耕春播", text(group(1, R.id.zhuanti_expandable_parent_city)));
        RecyclerView news = (RecyclerView) group(1, R.id.activity_zhuanti_child_recyclerview);
        // The first tag's group is capped at five news; the second tag has only two.
        assertEquals(5, news.getAdapter().getItemCount());
        assertEquals(2, ((RecyclerView) group(2, R.id.activity_zhuanti_child_recyclerview)).getAdapter().getItemCount());

        // Points the network at an address where the fetch fails.
        System.setProperty(BaseNetworkApi.SERVER_PROPERTY, "http://127.0.0.1:1/");
        open("31");
        // Read without waiting: the head shows the topic stored by the first open before the
        // failed fetch reports.
        assertEquals("城乡新貌", text(view(R.id.zhuanti_ad_title)));
        assertEquals(View.VISIBLE, view(R.id.zhuanti_ad_banner).getVisibility());
        assertTrue(TestBackend.waitFor(() -> activity.findViewById(R.id.tips_error_bar).getVisibility() == View.VISIBLE));
    }

    /**
     * Collects each tag child's text in order, from the head row's tag cloud.
     */
    private List<String> tagTexts() {
        TagContainerLayout tags = (TagContainerLayout) view(R.id.tag_list_id);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < tags.getChildCount(); i++) {
            texts.add(text(tags.getChildAt(i)));
        }
        return texts;
    }

    @Test
    public void moreOnlyOnTagsAboveFiveOpensTheTagsList() {
        openLoaded("31", "城乡新貌");
        // The second group has two news, five or fewer, so its more button is hidden.
        assertEquals(View.GONE, group(2, R.id.zhuanti_expandable_parent_more).getVisibility());
        group(1, R.id.zhuanti_expandable_parent_more).performClick();
        // Pops the intent the more button started.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(ZhuantiMoreActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("春耕春播", next.getStringExtra("title"));
        // "302" is the first tag's id, handed on so the next screen can load that tag's list.
        assertEquals("302", next.getStringExtra("id"));
        assertEquals("0", next.getStringExtra("from"));
    }

    @Test
    public void theTagCloudScrollsToTheGroupAndBackToTop() {
        openLoaded("31", "城乡新貌");
        ((TagContainerLayout) view(R.id.tag_list_id)).getChildAt(1).performClick();
        // list(100) re-lays the list in a 100 px window so that the first visible position
        // reflects the scroll.
        assertEquals(2, ((LinearLayoutManager) list(100).getLayoutManager()).findFirstVisibleItemPosition());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_back_to_top).getVisibility());
        activity.findViewById(R.id.btn_back_to_top).performClick();
        assertEquals(0, ((LinearLayoutManager) list(100).getLayoutManager()).findFirstVisibleItemPosition());
    }

    private int favoriteIcon() {
        // getCreatedFromResId tells which mipmap the favorite icon was last set from.
        return shadowOf(((ImageView) activity.findViewById(R.id.btn_shoucang)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void favoriteAddsAndRemovesForALoggedInUser() {
        openLoaded("31", "城乡新貌");
        activity.findViewById(R.id.btn_shoucang).performClick();
        // With no stored user, a tap only shows the login toast and the icon stays at the
        // not-favorited one.
        assertTrue(TestBackend.waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(R.mipmap.btn_shoucang_no, favoriteIcon());

        // Storing an oauth_token counts as logged in for the next tap.
        SharedPreferencesTools.setUserInfo(app, Collections.singletonMap("oauth_token", "token-zhuanti"));
        activity.findViewById(R.id.btn_shoucang).performClick();
        // Each add or remove posts one FavoritesEvent, so the count goes to 1 and then to 2.
        assertTrue(TestBackend.waitFor(() -> events.size() == 1));
        assertEquals(R.mipmap.btn_shoucang_ok, favoriteIcon());
        activity.findViewById(R.id.btn_shoucang).performClick();
        assertTrue(TestBackend.waitFor(() -> events.size() == 2));
        assertEquals(R.mipmap.btn_shoucang_no, favoriteIcon());
    }

    @Test
    public void shareHandsTitleAndUrlOn() {
        openLoaded("31", "城乡新貌");
        activity.findViewById(R.id.btn_right).performClick();
        // The share API records shared media; the last entry is the one from this click.
        List<UMWeb> shared = UMShareAPI.get(app).getSharedMedia();
        UMWeb web = shared.get(shared.size() - 1);
        assertEquals("城乡新貌", web.getTitle());
        assertEquals("https://h5.portal.example/zt/31.html", web.getUrl());
    }

    @Test
    public void theHeadFollowsTheTopicAndBadIdsShowErrors() {
        // Topic 32 has an image head, no description, and groups of at most five news.
        openLoaded("32", "县医院服务升级");
        assertEquals(View.VISIBLE, view(R.id.zhuanti_ad_img).getVisibility());
        assertEquals(View.GONE, view(R.id.zhuanti_ad_banner).getVisibility());
        assertEquals(View.GONE, view(R.id.topic_desc).getVisibility());
        assertEquals(View.GONE, group(1, R.id.zhuanti_expandable_parent_more).getVisibility());

        // Topic 33 has a video head instead of the image.
        openLoaded("33", "视频：油菜花开");
        assertEquals(View.VISIBLE, view(R.id.fl_video).getVisibility());
        assertEquals(View.GONE, view(R.id.zhuanti_ad_img).getVisibility());

        // An unknown id shows the server's message; a missing id shows a local message at once,
        // with no wait.
        open("99");
        assertTrue(TestBackend.waitFor(() -> "专题不存在".equals(text(activity.findViewById(R.id.tips_error_message)))));
        open(null);
        assertEquals("数据有误！", text(activity.findViewById(R.id.tips_error_message)));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tips_error).getVisibility());
    }
}
