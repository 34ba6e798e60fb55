/*
 * Fragment that creates a bare FrameLayout. On first creation it fills it with a news list
 * fragment obtained from the router service, passing title, classId and lbo from its arguments.
 */
package cn.com.elrotor.mobile.xhnnews.column;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import cn.com.elrotor.mobile.common.router.RouteServiceManager;
import cn.com.elrotor.mobile.common.router.xhnnews.INewsListFragmentService;
import cn.com.elrotor.mobile.common.router.xhnnews.NewsRouter;
import cn.com.elrotor.mobile.xhnnews.R;

/**
 * 栏目专属页面的基类：显示路由提供的该栏目新闻列表（参数 classId、title、lbo）
 */
public class ColumnNewsListFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout layout = new FrameLayout(inflater.getContext());
        // The id gives the child transaction in onViewCreated a container to target; without it
        // replace would find no view.
        layout.setId(R.id.content_fl);
        return layout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // After a restore the child fragment manager brings back the earlier list, so adding again
        // would stack a duplicate.
        if (savedInstanceState == null) {
            // Missing arguments give an empty Bundle, so each value is null rather than a crash.
            Bundle args = getArguments() != null ? getArguments() : new Bundle();
            Fragment newsList = RouteServiceManager.provide(INewsListFragmentService.class, NewsRouter.NEWS_LIST_FRAGMENT_SERVICE_PATH)
                    .getNewsListFragment(args.getString("title"), args.getString("classId"), args.getString("lbo"));
            // replace drops any child already in the container before adding the new list.
            getChildFragmentManager().beginTransaction().replace(R.id.content_fl, newsList).commit();
        }
    }
}
