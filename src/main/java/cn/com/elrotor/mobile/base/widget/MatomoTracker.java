/*
 * Sends screen views of news pages to a Matomo server through one lazily built Tracker shared by
 * the class. getTracker builds it only once BaseApplication.orgId is positive, using that id as
 * the site id, and returns null until then, so each track method checks for null and sends
 * nothing. The three track methods differ only in screen path and in which custom variables they
 * attach. Any exception while building or sending is caught and logged rather than passed to
 * callers.
 */
package cn.com.elrotor.mobile.base.widget;

import cn.com.elrotor.mobile.base.R;
import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.util.Logcat;

import org.matomo.sdk.Matomo;
import org.matomo.sdk.Tracker;
import org.matomo.sdk.TrackerBuilder;
import org.matomo.sdk.extra.TrackHelper;

public class MatomoTracker {
    private static Tracker tracker;

    //设置渠道号
    private static String channel_id = "android";

    public synchronized static Tracker getTracker() {
        if (null == tracker && BaseApplication.orgId > 0) {
            TrackerBuilder builder = TrackerBuilder.createDefault(
                    "https://tracking.example/matomo.php", BaseApplication.orgId);
            builder.setApplicationBaseUrl("https://" + BaseApplication.INSTANCE.getResources().getString(R.string.application_name));
            tracker = builder.build(Matomo.getInstance(BaseApplication.INSTANCE));
        }

        return tracker;
    }

    //页面类型：新闻列表页
    public static void trackNewsList(String title, String class_id, String topic_id) {
        try {
            if (null != getTracker()) {
                // Custom variable slots are fixed by index: 1 channel_id, 2 class_id, 4 topic_id;
                // slot 3 is left unset on the list page.
                TrackHelper.track().screen("/news_list").title(title)
                        //channel_id
                        .variable(1, "channel_id", channel_id)
                        //class_id
                        .variable(2, "class_id", class_id)
                        //topic_id
                        .variable(4, "topic_id", topic_id)
                        .with(getTracker());
            }
        } catch (Exception e) {
            Logcat.D("trackNewsList fail");
        }
    }

    //页面类型： 新闻内容页
    public static void trackNewsDetail(String title, String class_id, String news_id, String topic_id) {
        try {
            if (null != getTracker()) {
                // Adds news_id in slot 3, the one the list page leaves unset.
                TrackHelper.track().screen("/news_detail").title(title)
                        //channel_id
                        .variable(1, "channel_id", channel_id)
                        //class_id
                        .variable(2, "class_id", class_id)
                        //news_id
                        .variable(3, "news_id", news_id)
                        //topic_id
                        .variable(4, "topic_id", topic_id)
                        .with(getTracker());
            }
        } catch (Exception e) {
            Logcat.D("trackNewsDetail fail");
        }
    }

    //页面加载事件：新闻访问事件
    public static void trackNewsView(String title, String class_id, String news_id, String topic_id) {
        try {
            if (null != getTracker()) {
                // Same slots as trackNewsDetail, reported under the /news_view path.
                TrackHelper.track().screen("/news_view").title(title)
                        //channel_id
                        .variable(1, "channel_id", channel_id)
                        //class_id
                        .variable(2, "class_id", class_id)
                        //news_id
                        .variable(3, "news_id", news_id)
                        //topic_id
                        .variable(4, "topic_id", topic_id)
                        .with(getTracker());
            }
        } catch (Exception e) {
            Logcat.D("trackNewsView fail");
        }
    }
}
