/*
 * Checks the read history screen against the News_detail table. A first screen, started while the
 * table is empty, must show the empty tip. Three details are then stored out of order, and a
 * second screen must list their titles newest first by PublishTime.
 */
package cn.com.elrotor.mobile.xhnnews.readhistory;

import static cn.com.elrotor.mobile.xhnnews.column.SecondaryColumnActivityTest.start;
import static cn.com.elrotor.mobile.xhnnews.newslist.NewsListRoutes.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.elrotor.mobile.common.db.NewsDBHelper;
import cn.com.elrotor.mobile.common.db.tables.News_detail;
import cn.com.elrotor.mobile.xhnnews.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ReadHistoryActivityTest {

    @Test
    public void listsTheStoredDetailsNewestFirstOrShowsEmpty() {
        assertTrue(shown(start(ReadHistoryActivity.class).getWindow().getDecorView(), R.id.tips_empty));
        // The times go in as 100, 300, 200, so the expected order differs from insertion order.
        for (int time : new int[]{100, 300, 200}) {
            News_detail news = new News_detail();
            // ID and PublishTime both take the time value, so each stored row is distinct.
            news.ID = time;
            news.title = "新闻" + time;
            news.PublishTime = time;
            NewsDBHelper.getInstance(RuntimeEnvironment.getApplication()).getDBDao(News_detail.class).create(news);
        }
        // A new screen is started because the first one read the table while it was still empty.
        RecyclerView list = start(ReadHistoryActivity.class).findViewById(R.id.recyclerview);
        // Layout gives the list child rows to read; each title is followed by one space, hence the
        // trailing space in the expected string.
        list.layout(0, 0, 480, 2400);
        String titles = "";
        for (int i = 0; i < list.getChildCount(); i++) {
            titles += ((TextView) list.getChildAt(i).findViewById(R.id.tv_title)).getText() + " ";
        }
        assertEquals("新闻300 新闻200 新闻100 ", titles);
    }
}
