/*
 * Creates news list fragments for other modules through the router. The short overload stands for
 * a plain column list, and the long one writes every value into the arguments bundle.
 */
package cn.com.elrotor.mobile.xhnnews.newslist;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import cn.com.elrotor.mobile.common.router.xhnnews.INewsListFragmentService;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * 提供栏目新闻列表 NewsCategoryFragment，参数见 NewsCategoryFragment 的 ARG_ 常量
 */
@Route(path = "/xhnnews/news_list_fragment_service")
public class NewsListFragmentService implements INewsListFragmentService {

    @Override
    public Fragment getNewsListFragment(String title, String classId, String lbo) {
        // Column lists use WHAT_COLUMN and an empty from.
        return getNewsListFragment(title, classId, lbo, NewsCategoryFragment.WHAT_COLUMN, "");
    }

    @Override
    public Fragment getNewsListFragment(String title, String classId, String lbo, int what, String from) {
        Bundle bundle = new Bundle();
        bundle.putString(NewsCategoryFragment.ARG_TITLE, title);
        bundle.putString(NewsCategoryFragment.ARG_CLASS_ID, classId);
        bundle.putString(NewsCategoryFragment.ARG_LBO, lbo);
        bundle.putInt(NewsCategoryFragment.ARG_WHAT, what);
        bundle.putString(NewsCategoryFragment.ARG_FROM, from);
        NewsCategoryFragment fragment = new NewsCategoryFragment();
        // The arguments are attached before the fragment is added, which is when Android expects
        // them; it keeps them across re-creation.
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * No setup is needed.
     */
    @Override
    public void init(Context context) {
    }
}
