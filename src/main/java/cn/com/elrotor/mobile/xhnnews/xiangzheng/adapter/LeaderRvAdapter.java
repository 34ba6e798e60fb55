/*
 * Binds each XZ_leader to a list row: the name comes from its keywords, then the abstract text and
 * the photo, with a default head image. A click on leader_ll is reported through the adapter's
 * child-click listener. Below each row, ll_news is filled with at most two news rows chosen by
 * limitNewsList, and each row opens that item's router target. Rows are recycled, so ll_news is
 * cleared before it is refilled and also when the leader has no news. Otherwise, titles from a
 * previously bound leader would stay visible.
 */
package cn.com.elrotor.mobile.xhnnews.xiangzheng.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.elrotor.mobile.base.util.CommonTools;
import cn.com.elrotor.mobile.common.db.tables.News_list;
import cn.com.elrotor.mobile.common.db.tables.XZ_leader;
import cn.com.elrotor.mobile.common.router.IntentUtil;
import cn.com.elrotor.mobile.xhnnews.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class LeaderRvAdapter extends BaseQuickAdapter<XZ_leader, BaseViewHolder> {

    public LeaderRvAdapter(int layoutResId, List<XZ_leader> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, XZ_leader xz_leader) {
        if (xz_leader != null){
            baseViewHolder.setText(R.id.tv_name, xz_leader.getKeyWords());
            baseViewHolder.setText(R.id.tv_desc, xz_leader.getAbsContent());
            baseViewHolder.addOnClickListener(R.id.leader_ll);
            // The same default head image serves as both the placeholder and the error image.
            CommonTools.loadImage(mContext, xz_leader.getPicUrl(), baseViewHolder.getView(R.id.iv_leader), R.mipmap.icon_defult_xz_leader_head, R.mipmap.icon_defult_xz_leader_head);

            if (xz_leader.newsList != null && xz_leader.newsList.size() > 0){
                // The full size is passed, so the helper caps the result at the first two items.
                List<News_list> newsLists = limitNewsList(xz_leader.newsList, xz_leader.newsList.size());
                LinearLayout newsll = baseViewHolder.itemView.findViewById(R.id.ll_news);
                // A recycled row still holds the news views of its previous leader, which must be
                // removed before new ones are added.
                if (newsll.getChildCount() > 0){
                    newsll.removeAllViews();
                }
                for (int i = 0; i < newsLists.size(); i++) {
                    News_list news = newsLists.get(i);
                    View newView = View.inflate(mContext, R.layout.item_xz_leader_news, null);
                    TextView tv = newView.findViewById(R.id.tv_title);
                    tv.setText(news.title);
                    newView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The news variable is captured per iteration, so each row opens its
                            // own item's route.
                            IntentUtil.startActivityByRouter(mContext, news.getRouter());
                            CommonTools.setEnableDelay(v);
                        }
                    });
                    newsll.addView(newView);
                }
            }else {
                LinearLayout newsll = baseViewHolder.itemView.findViewById(R.id.ll_news);
                if (newsll.getChildCount() > 0){
                    newsll.removeAllViews();
                }
            }

        }
    }

    /**
     * Copies into a new list rather than returning a view of the source. For example, size 5 keeps
     * items 0 and 1, size 2 keeps both, and size 1 keeps one.
     */
    private List<News_list> limitNewsList(List<News_list> newsList, int size) {
        List<News_list> limited = new ArrayList<>();
        // Only the first two items are taken once the size passes two. Smaller lists are copied
        // whole.
        if (size > 2){
            limited.add(newsList.get(0));
            limited.add(newsList.get(1));
        }else{
            for (int i = 0; i < newsList.size(); i++) {
                limited.add(newsList.get(i));
            }
        }
        return limited;
    }
}
