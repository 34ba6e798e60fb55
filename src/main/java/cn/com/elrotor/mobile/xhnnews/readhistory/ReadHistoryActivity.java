/*
 * Loads every saved news detail and sorts it newest first. The details are shown through the
 * shared news list adapter in a RecyclerView created in code, with an empty tip when there are
 * none.
 */
package cn.com.elrotor.mobile.xhnnews.readhistory;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.elrotor.mobile.base.tips.DefaultTipsHelper;
import cn.com.elrotor.mobile.common.db.NewsDBHelper;
import cn.com.elrotor.mobile.common.db.tables.News_detail;
import cn.com.elrotor.mobile.xhnnews.R;
import cn.com.elrotor.mobile.xhnnews.column.SecondaryColumnActivity;
import cn.com.elrotor.mobile.xhnnews.newslist.adapter.NewsListRecyclerViewAdapter;
import cn.com.elrotor.mobile.xhnnews.newslist.views.NewsListConverterUtil;
import cn.com.elrotor.mobile.xhnnews.newslist.views.NewsListItemViewModel;

import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 阅读历史：本地保存的读过的新闻详情，发布时间新的在前
 */
@Route(path = "/readhistory/act")
public class ReadHistoryActivity extends SecondaryColumnActivity {

    @Override
    protected void showList(String title, String classId) {
        binding.commonCenter.setText(R.string.read_history_title);
        List<News_detail> read = NewsDBHelper.getInstance(this).getDBDao(News_detail.class).queryForAll();
        // b is compared with a so larger times come first: times 200, 100, 300 become 300, 200,
        // 100.
        Collections.sort(read, (a, b) -> Long.compare(b.PublishTime, a.PublishTime));
        List<NewsListItemViewModel> items = new ArrayList<>();
        for (News_detail news : read) {
            // The numeric ID is passed as a string, and convertStored stores it as the item's ID.
            items.add(NewsListConverterUtil.convertStored(news, String.valueOf(news.ID)));
        }
        RecyclerView list = new RecyclerView(this);
        list.setId(R.id.recyclerview);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(new NewsListRecyclerViewAdapter(items));
        binding.newsListFragmentId.addView(list);
        if (items.isEmpty()) {
            // No retry action is given, since reloading would read the same local rows.
            new DefaultTipsHelper(this, list, null).showEmpty();
        }
    }
}
