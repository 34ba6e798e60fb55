/*
 * Pages the subscribed columns, building a fresh news-list fragment for each column from its
 * title, classid and lbo. The column list is shared with the caller, who changes it and then calls
 * notifyDataSetChanged. Because getItemPosition reports POSITION_NONE, the pager then drops and
 * rebuilds every page. Live pages are tracked by position so that callers can reach the fragment
 * now shown.
 */
package cn.com.elrotor.mobile.xhnnews.dingyue;

import android.content.Context;
import android.view.ViewGroup;

import androidx.collection.SparseArrayCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import cn.com.elrotor.mobile.common.db.tables.Dingyue_list;
import cn.com.elrotor.mobile.xhnnews.newslist.NewsListFragmentService;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * 新闻首页的栏目页：每个订阅栏目一页新闻列表（NewsCategoryFragment）。列表由调用方持有，内容变了 notifyDataSetChanged 时重建各页
 */
public class NewsIndicatorAdapter extends FragmentStatePagerAdapter {
    private final ArrayList<Dingyue_list> columns;
    // 已创建页面的弱引用，按位置存放
    private final SparseArrayCompat<WeakReference<Fragment>> pages = new SparseArrayCompat<>();

    public NewsIndicatorAdapter(Context context, FragmentManager fm, ArrayList<Dingyue_list> columns, String title) {
        super(fm);
        this.columns = columns;
    }

    @Override
    public int getCount() {
        return columns.size();
    }

    @Override
    public Fragment getItem(int position) {
        Dingyue_list column = columns.get(position);
        return new NewsListFragmentService().getNewsListFragment(column.getTitle(), String.valueOf(column.getClassid()), column.getLbo());
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return columns.get(position).getTitle();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object page = super.instantiateItem(container, position);
        // Weak, so this map never keeps a fragment alive after the pager releases it; the entry
        // for a position is overwritten when its page is rebuilt.
        pages.put(position, new WeakReference<>((Fragment) page));
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removed so that getPage returns null once the pager tears this position down.
        pages.remove(position);
        super.destroyItem(container, position, object);
    }

    /**
     * 该位置当前存在的页面，未创建或已销毁时为 null
     */
    public Fragment getPage(int position) {
        WeakReference<Fragment> ref = pages.get(position);
        return ref == null ? null : ref.get();
    }
}
