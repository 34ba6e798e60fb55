/*
 * Fills the page with a push-type news list fragment and the push list title.
 */
package cn.com.elrotor.mobile.xhnnews.push;

import cn.com.elrotor.mobile.common.router.xhnnews.NewsRouter;
import cn.com.elrotor.mobile.xhnnews.R;
import cn.com.elrotor.mobile.xhnnews.column.SecondaryColumnActivity;
import cn.com.elrotor.mobile.xhnnews.newslist.NewsCategoryFragment;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * 消息：推送过的新闻列表（push/getlist，分页）
 */
@Route(path = NewsRouter.PUSHLIST_PATH)
public class PushListActivity extends SecondaryColumnActivity {

    @Override
    protected void showList(String title, String classId) {
        binding.commonCenter.setText(R.string.push_list_title);
        // The passed title and classId are ignored. "push" serves as the class id, so pushed items
        // are saved under that tag.
        showFragment(newsListService().getNewsListFragment(getString(R.string.push_list_title), "push", "",
                NewsCategoryFragment.WHAT_PUSH, ""));
    }
}
