/*
 * Checks how IntentUtil.navigate turns a BaseRouter into an activity start or an RxBus event.
 * router fills every field with fixed values, so each case varies only isAtlas and columnId. go
 * runs navigate, idles the main looper and returns the next started activity, or null when none
 * started. The table test checks the target class, the extras, and that only type 2 logs a
 * ZHUAN_TI_CLICK analytics record. The other tests cover the event types, the jumpBlocked switch
 * and navigateWithView.
 */
package cn.com.elrotor.mobile.common.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import cn.com.elrotor.mobile.base.router.BaseRouter;
import cn.com.elrotor.mobile.base.rxbus.RxBus;
import cn.com.elrotor.mobile.base.rxbus.Subscribe;
import cn.com.elrotor.mobile.common.rxbusevent.JumpTabMsgEvent;
import cn.com.elrotor.mobile.common.rxbusevent.JumpXiangWenEvent;
import cn.com.elrotor.mobile.xhnnews.column.SecondaryColumnActivity;
import cn.com.elrotor.mobile.xhnnews.detail.NewsDetailActivity;
import cn.com.elrotor.mobile.xhnnews.gallery.GalleryActivity;
import cn.com.elrotor.mobile.xhnnews.newslist.NewsListRoutes;
import cn.com.elrotor.mobile.xhnnews.web.WebPageActivity;
import cn.com.elrotor.mobile.xhnnews.xiangying.ui.XiangYingShowActivity;
import cn.com.elrotor.mobile.xhnnews.xiangying.ui.XiangyingColumnActivity;
import cn.com.elrotor.mobile.xhnnews.xiangzheng.XiangzhengColumnActivity;
import cn.com.elrotor.mobile.xhnnews.zhuanti.ZhuantiActivity;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IntentUtilTest {
    /**
     * Collects both event types in posting order, so the event test can check order and count
     * together.
     */
    private final List<Object> events = new ArrayList<>();
    private Application app;

    @Subscribe
    public void onXiangWen(JumpXiangWenEvent event) {
        events.add(event);
    }

    @Subscribe
    public void onTab(JumpTabMsgEvent event) {
        events.add(event);
    }

    @Before
    public void setUp() {
        // Intents are read back from the application that NewsListRoutes.start() returns.
        app = NewsListRoutes.start();
        RxBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        RxBus.getDefault().unRegister(this);
        // Resets the static flag even if the blocking test fails, so later tests can start
        // activities.
        IntentUtil.jumpBlocked = false;
    }

    /**
     * isAtlas is set from type and picks the destination; columnId further splits type 15.
     */
    private static BaseRouter router(int type, int columnId) {
        BaseRouter r = new BaseRouter();
        r.isAtlas = type;
        r.columnId = columnId;
        r.newsId = "7";
        r.classId = "12";
        r.title = "标题";
        r.url = "http://h/n.html";
        r.absContent = "摘要";
        r.zt = "0";
        r.flag = 3;
        r.IsBigPic = 1;
        r.publishTime = 1700000000000L;
        r.from = 2;
        r.toppic = "t.png";
        return r;
    }

    private Intent go(BaseRouter r) {
        IntentUtil.navigate(app, r);
        // Idling lets any start posted to the main looper happen before the started-activity queue
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void eachTypeStartsItsScreenWithTheRoutersValues() {
        // Each row is type, columnId, expected activity, then key/value pairs of extras. For
        // example, row 15/2736 expects ParentID "2736", the column id as a string, while type 17
        // carries columnId as the int 5.
        Object[][] cases = {
                {1, 0, GalleryActivity.class, "ID", "7", "classid", "12", "absContent", "摘要", "serverFrom", "2", "IsBigPic", 1},
                {2, 0, ZhuantiActivity.class, "id", "7", "publishTime", 1700000000000L, "from", "2"},
                {3, 0, WebPageActivity.class, "url", "http://h/n.html", "content", "摘要"},
                {6, 0, WebPageActivity.class, "url", "http://h/n.html", "title", "标题"},
                {7, 0, WebPageActivity.class, "url", "http://h/n.html"},
                {21, 0, WebPageActivity.class, "url", "http://h/n.html"},
                {15, 2736, XiangyingColumnActivity.class, "ParentName", "标题", "ParentID", "2736"},
                {15, 2637, XiangzhengColumnActivity.class, "ParentName", "标题", "ParentID", "2637"},
                {15, 5, SecondaryColumnActivity.class, "title", "标题", "classId", "12", "toppic", "t.png"},
                {17, 5, XiangYingShowActivity.class, "classId", "12", "columnId", 5},
                {0, 5, NewsDetailActivity.class, "newsID", "7", "channleId", "5", "Url", "http://h/n.html", "isAtlas", 0, "flag", 3},
                {99, 5, NewsDetailActivity.class, "newsID", "7", "isAtlas", 99},
        };
        for (Object[] c : cases) {
            // Records are counted before each case, so only that case's analytics entries are
            // examined.
            int records = MobclickAgent.getRecords().size();
            Intent intent = go(router((int) c[0], (int) c[1]));
            String name = "type " + c[0] + "/" + c[1];
            assertEquals(name, ((Class<?>) c[2]).getName(), intent.getComponent().getClassName());
            for (int i = 3; i < c.length; i += 2) {
                // Values are compared with their exact types. The string "2" for serverFrom shows
                // that from is turned into a string, while IsBigPic stays the int 1.
                assertEquals(name + " " + c[i], c[i + 1], intent.getExtras().get((String) c[i]));
            }
            List<MobclickAgent.Record> added = MobclickAgent.getRecords().subList(records, MobclickAgent.getRecords().size());
            // Only type 2 may log ZHUAN_TI_CLICK; any other case that logs it fails.
            assertEquals(name, (int) c[0] == 2, added.stream().anyMatch(r -> "ZHUAN_TI_CLICK".equals(r.id)));
        }
    }

    @Test
    public void eventTypesPostAndStartNothing() {
        BaseRouter web = router(3, 0);
        web.url = "";
        assertNull(go(web));
        assertNull(go(router(11, 0)));
        BaseRouter otherTab = router(19, 0);
        otherTab.newsId = "3";
        assertNull(go(otherTab));
        BaseRouter tab = router(19, 0);
        tab.newsId = "2";
        assertNull(go(tab));
        // None of the four routes starts an activity, and together they post exactly two events: a
        // JumpXiangWenEvent, then a JumpTabMsgEvent with tab index 1.
        assertEquals(2, events.size());
        assertTrue(events.get(0) instanceof JumpXiangWenEvent);
        assertEquals(1, ((JumpTabMsgEvent) events.get(1)).getTabIndex());
    }

    @Test
    public void jumpBlockedStartsNothingAndAViewFallsBackToNavigate() {
        IntentUtil.jumpBlocked = true;
        // With jumpBlocked set, even the default detail route starts nothing.
        assertNull(go(router(0, 0)));
        IntentUtil.jumpBlocked = false;
        // navigateWithView with a plain View still starts the gallery, the same screen navigate
        // picks for type 1.
        IntentUtil.navigateWithView(app, router(1, 0), new View(app));
        assertEquals(GalleryActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
