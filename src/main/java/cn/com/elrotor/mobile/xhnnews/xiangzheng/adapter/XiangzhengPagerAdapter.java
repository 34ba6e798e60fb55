/*
 * Pages come from FragmentPagerItems, which supply the page count and tab titles, but getItem
 * builds the fragments itself. Position 0 gets a LeaderFragment carrying the goTop flag. Every
 * other position gets a news-list fragment built from the subscription entry looked up for
 * CLASS_ID_XIANGZHENG. instantiateItem records each live fragment in a weak-reference cache keyed
 * by position, and destroyItem removes it. As a result, getPage returns null for a page that is
 * not created, has been destroyed or has been collected.
 */
package cn.com.elrotor.mobile.xhnnews.xiangzheng.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.collection.SparseArrayCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import cn.com.elrotor.mobile.common.db.tables.Dingyue_list;
import cn.com.elrotor.mobile.common.router.RouteServiceManager;
import cn.com.elrotor.mobile.common.router.xhnnews.INewsListFragmentService;
import cn.com.elrotor.mobile.xhnnews.column.ColumnActivity;
import cn.com.elrotor.mobile.xhnnews.dingyue.model.DingyueListModel;
import cn.com.elrotor.mobile.xhnnews.xiangzheng.LeaderFragment;

import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import java.lang.ref.WeakReference;

public class XiangzhengPagerAdapter extends FragmentPagerAdapter {

    private final FragmentPagerItems pagerItems;

    /**
     * Weak references let the cache point at fragments without keeping them alive beyond the
     * FragmentManager.
     */
    private final SparseArrayCompat<WeakReference<Fragment>> fragmentCache;
    /**
     * Defaults to true. Only the four-argument constructor changes it, and it is read when
     * position 0 is built.
     */
    private boolean goTop = true;
    /**
     * Overwritten on each getItem call for a non-zero position. The lookup uses one fixed class
     * id, so every non-zero position is built from the same entry.
     */
    private Dingyue_list dingyueList;
    private Context context;

    public XiangzhengPagerAdapter(Context context, FragmentManager fragmentManager, FragmentPagerItems pages) {
        super(fragmentManager);
        pagerItems = pages;
        this.context = context;
        // Initial capacity is sized to the number of pages.
        fragmentCache = new SparseArrayCompat<>(pagerItems.size());
    }

    public XiangzhengPagerAdapter(Context context, FragmentManager fragmentManager, FragmentPagerItems pages, boolean goTop) {
        super(fragmentManager);
        pagerItems = pages;
        this.goTop = goTop;
        this.context = context;
        fragmentCache = new SparseArrayCompat<>(pagerItems.size());
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Dropping the entry makes getPage return null for a page whose fragment is being torn
        // down.
        fragmentCache.remove(position);
        super.destroyItem(container, position, object);
    }


    @Override
    public int getCount() {
        return pagerItems.size();
    }

    @Override
    public Fragment getItem(int position) {
        Fragment instance;
        if (position == 0){
            instance = LeaderFragment.newInstance();
            Bundle bundle = new Bundle();
            bundle.putBoolean("goTop", goTop);
            instance.setArguments(bundle);
        }else{

            // The result's title, class id and lbo all feed the fragment below, so a result is
            // needed here.
            dingyueList = DingyueListModel.getDingyue(context, ColumnActivity.CLASS_ID_XIANGZHENG);
            instance = RouteServiceManager.provide(INewsListFragmentService
                    .class, "/xhnnews/news_list_fragment_service")
                    .getNewsListFragment(dingyueList.getTitle(), String.valueOf(dingyueList.getClassid()),dingyueList.getLbo() , 0, "", false, false, 0, false, "", "");
        }
        return instance;

    }

    /**
     * Returns null both when nothing is cached for the position and when the referenced fragment
     * has been collected.
     */
    public Fragment getPage(int position) {
        WeakReference<Fragment> weakRefItem = fragmentCache.get(position);
        return weakRefItem != null ? weakRefItem.get() : null;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The title comes from pagerItems even though the fragment itself comes from getItem.
        return getPagerItem(position).getTitle();
    }

    @Override
    public float getPageWidth(int position) {
        return super.getPageWidth(position);
    }

    protected FragmentPagerItem getPagerItem(int position) {
        return pagerItems.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // FragmentPagerAdapter returns a fragment already held by the FragmentManager, such as one
        // restored after recreation, or else calls getItem. Caching the result here covers both
        // cases.
        Object obj = super.instantiateItem(container, position);
        if (obj instanceof Fragment) {
            // save the appropriate reference depending on position
            Fragment fragment = (Fragment) obj;
            fragmentCache.put(position, new WeakReference<>(fragment));
        }
        return obj;
    }


}
