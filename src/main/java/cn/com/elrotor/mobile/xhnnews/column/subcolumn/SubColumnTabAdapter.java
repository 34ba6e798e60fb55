/*
 * Supplies one news-list fragment per sub-column to a ViewPager through FragmentStatePagerAdapter,
 * which creates pages through getItem and can drop them as the user moves away. instantiateItem
 * and destroyItem keep a weak reference to each page that currently exists, keyed by position, so
 * getPage can return a live page without keeping it in memory. The count and titles are read from
 * the list passed in, which the caller refills in place.
 */
package cn.com.elrotor.mobile.xhnnews.column.subcolumn;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.collection.SparseArrayCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import cn.com.elrotor.mobile.base.util.CommonClassFinder;
import cn.com.elrotor.mobile.common.db.tables.SubColumn;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class SubColumnTabAdapter extends FragmentStatePagerAdapter {
    private Context context;
    /**
     * The caller's list itself is held, so its contents can change after construction.
     */
    private final ArrayList<SubColumn> subColumns;

    // 已创建页面的弱引用，按位置存放
    private final SparseArrayCompat<WeakReference<Fragment>> fragmentRefs;

    public SubColumnTabAdapter(FragmentManager fm, Context context, ArrayList<SubColumn> subColumns) {
        super(fm);
        this.context = context;
        this.subColumns = subColumns;
        // The initial capacity is the starting list size; the array still grows if more positions
        // are added later.
        this.fragmentRefs = new SparseArrayCompat(subColumns.size());
    }

    @Override
    public int getCount() {
        return subColumns.size();
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        if (subColumns != null && subColumns.size() > 0) {
            // The fragment type comes from CommonClassFinder and may be null. In that case no
            // arguments are set and null is returned.
            fragment = CommonClassFinder.getNewsFragment(context);
            Bundle bundle = new Bundle();
            SubColumn subColumn = subColumns.get(position);
            // Each page gets its sub-column's class id as a string, its name, a what flag of 0 and
            // its pager position.
            bundle.putString("classId", String.valueOf(subColumn.getClass_id()));//子栏目
            bundle.putString("title", subColumn.getClass_name());
            bundle.putInt("what", 0);
            bundle.putInt("position", position);
            if (fragment != null) {
                fragment.setArguments(bundle);
            }
        }
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return subColumns.get(position).getClass_name();
    }

    @Override
    public float getPageWidth(int position) {
        return super.getPageWidth(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The superclass may return an existing page instead of a new one; either way its
        // reference is stored for that position.
        Object obj = super.instantiateItem(container, position);
        if (obj instanceof Fragment) {
            // record the fragment
            Fragment fragment = (Fragment) obj;
            fragmentRefs.put(position, new WeakReference(fragment));
        }
        return obj;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // forget the fragment
        fragmentRefs.remove(position);
        super.destroyItem(container, position, object);
    }

    /**
     * Returns null if the page at that position was never created, has been destroyed, or has
     * already been garbage collected.
     */
    public Fragment getPage(int i) {
        // obtain the fragment
        WeakReference<Fragment> ref = fragmentRefs.get(i);
        return ref != null ? ref.get() : null;
    }
}
