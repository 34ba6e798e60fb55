/*
 * Binds one row per topic tag group, using the Zhuanti_tag objects that ZhuantiModel builds. Each
 * row shows the tag name, shows or hides a "more" control and arrow depending on the tag's count,
 * and hides the divider on the first row. It also fills a nested vertical RecyclerView with that
 * tag's news items. Taps on "more" go to the host through BaseQuickAdapter's child-click listener,
 * which is registered per row.
 */
package cn.com.elrotor.mobile.xhnnews.zhuanti;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.elrotor.mobile.common.db.tables.Zhuanti_tag;
import cn.com.elrotor.mobile.xhnnews.R;
import cn.com.elrotor.mobile.xhnnews.newslist.adapter.NewsListRecyclerViewAdapter;
import cn.com.elrotor.mobile.xhnnews.newslist.views.NewsListConverterUtil;

import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ZhuantiRvAdapter extends BaseQuickAdapter<Zhuanti_tag,BaseViewHolder> {

    private RequestManager requestManager;
    private Context context;
    public ZhuantiRvAdapter(RequestManager requestManager, Context context, int layoutResId, @Nullable List<Zhuanti_tag> data) {
        super(layoutResId, data);
        this.requestManager = requestManager;
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final Zhuanti_tag item) {
        helper.setText(R.id.zhuanti_expandable_parent_city, item.TagName);
        // Cnt is a string parsed on every bind, so a null or non-numeric value throws. setGone(id,
        // true) makes the view visible: a Cnt of "6" shows "more" and the arrow, while "5" hides
        // both.
        if (Integer.valueOf(item.Cnt) > 5) {
            helper.setGone(R.id.zhuanti_expandable_parent_more, true);
            helper.setGone(R.id.zhuanti_expandable_parent_arrow, true);
        } else {
            helper.setGone(R.id.zhuanti_expandable_parent_more,false);
            helper.setGone(R.id.zhuanti_expandable_parent_arrow, false);
        }

        // 展示更多
        helper.addOnClickListener(R.id.zhuanti_expandable_parent_more);

        // Only the first row hides its divider line; every later row shows it.
        if (helper.getLayoutPosition() == 0) {
            helper.setGone(R.id.zhuanti_expandable_parent_line, false);
        }else {
            helper.setGone(R.id.zhuanti_expandable_parent_line,true);
        }

        // A new layout manager and adapter are built on every bind. item.getList() stays unset for
        // tags without news, because ZhuantiModel assigns it only inside its child loop.
        RecyclerView recyclerView = helper.getView(R.id.activity_zhuanti_child_recyclerview);
        recyclerView.setHasFixedSize(true);//固定宽高，优化性能
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        NewsListRecyclerViewAdapter adapter = new NewsListRecyclerViewAdapter(NewsListConverterUtil.convertNewsList(item.getList()));
        recyclerView.setAdapter(adapter);
    }

}
