/*
 * Carries one news row's display data to the list layouts and the adapter.
 */
package cn.com.elrotor.mobile.xhnnews.newslist.views;

import java.util.ArrayList;
import java.util.List;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.router.BaseRouter;

/**
 * 新闻列表一行的数据（news_list_item_* 布局的 viewModel）：标题、图片地址、底部信息和点击时的跳转
 */
public class NewsListItemViewModel extends BaseViewModel {
    public String title;
    /**
     * Starts empty, never null, so callers can test isEmpty directly.
     */
    public List<String> picUrls = new ArrayList<>();
    public CommonBottomViewModel commonBottomViewModel;
    public BaseRouter router;
}
