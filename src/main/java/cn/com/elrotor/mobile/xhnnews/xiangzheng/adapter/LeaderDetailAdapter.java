/*
 * Supplies the two pages of a leader's detail pager, both built from the one XZ_leader given to
 * the constructor. One page is a news-list fragment obtained from the router service with the
 * leader's title and id. The other is an LLJSFragment that receives the whole leader as JSON under
 * "leader_info". BaseApplication.sIsXinhunan decides which of the two sits at position 0. A state
 * pager adapter calls getItem again whenever it rebuilds a page, so each call builds a new
 * fragment.
 */
package cn.com.elrotor.mobile.xhnnews.xiangzheng.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.util.GsonUtils;
import cn.com.elrotor.mobile.common.db.tables.XZ_leader;
import cn.com.elrotor.mobile.common.router.RouteServiceManager;
import cn.com.elrotor.mobile.common.router.xhnnews.INewsListFragmentService;
import cn.com.elrotor.mobile.xhnnews.xiangzheng.LLJSFragment;

public class LeaderDetailAdapter extends FragmentStatePagerAdapter {
    /**
     * Read on every getItem call, so it must be set before the first page is requested.
     */
    private XZ_leader leader;

    public LeaderDetailAdapter(FragmentManager fm, XZ_leader xz_leader) {
        super(fm);
        this.leader = xz_leader;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        if (position == 0) {
            if (BaseApplication.sIsXinhunan) {
                // The fourth argument is 1 here and 10 on the other news-list branch. All other
                // arguments are the same.
                fragment = RouteServiceManager.provide(INewsListFragmentService
                        .class, "/xhnnews/news_list_fragment_service")
                        .getNewsListFragment(leader.getTitle(), leader.getId(), "", 1, "", false, false, 0, false, "", "");
            } else {
                fragment = new LLJSFragment();
                Bundle bundle = new Bundle();
                // The fragment gets the leader as a JSON String, so the argument stays a plain
                // value in the Bundle.
                bundle.putString("leader_info", GsonUtils.toJson(leader));
                fragment.setArguments(bundle);
            }

        } else {
            if (BaseApplication.sIsXinhunan) {
                fragment = new LLJSFragment();
                Bundle bundle = new Bundle();
                bundle.putString("leader_info", GsonUtils.toJson(leader));
                fragment.setArguments(bundle);
            } else {
                fragment = RouteServiceManager.provide(INewsListFragmentService
                        .class, "/xhnnews/news_list_fragment_service")
                        .getNewsListFragment(leader.getTitle(), leader.getId(), "", 10, "", false, false, 0, false, "", "");
            }
        }
        return fragment;
    }

    @Override
    public int getCount() {
        // Fixed at two pages. Every position other than 0 takes the else branch in getItem.
        return 2;
    }
}
