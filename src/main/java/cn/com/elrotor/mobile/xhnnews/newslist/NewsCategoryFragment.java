/*
 * Shows one paged news list whose source is chosen by the what argument: column news, topic news
 * or pushed news. init first shows the rows saved for classId and then requests page 1.
 * Pull-to-refresh asks for page 1 again and load-more asks for page + 1. Every answer goes through
 * loadPage's observer, which replaces both the items and the saved rows on page 1 and appends on
 * later pages. The same observer keeps page, refreshTime, load-more and the tips in step. items is
 * the same list the adapter reads, so every change to it must be followed by a notify.
 */
package cn.com.elrotor.mobile.xhnnews.newslist;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.com.elrotor.mobile.base.fragment.BaseMvpFragment;
import cn.com.elrotor.mobile.base.model.BaseModel;
import cn.com.elrotor.mobile.base.tips.DefaultTipsHelper;
import cn.com.elrotor.mobile.common.beans.NewsListBean;
import cn.com.elrotor.mobile.common.db.NewsDBHelper;
import cn.com.elrotor.mobile.common.db.tables.News_list;
import cn.com.elrotor.mobile.network.base.BaseNetworkApi;
import cn.com.elrotor.mobile.network.beans.BaseBean;
import cn.com.elrotor.mobile.network.observer.NetworkObserver;
import cn.com.elrotor.mobile.network.xhncloud.ApixhncloudApi;
import cn.com.elrotor.mobile.xhnnews.R;
import cn.com.elrotor.mobile.xhnnews.api.QxrmtApiInterface;
import cn.com.elrotor.mobile.xhnnews.databinding.FragmentNewsCategoryBinding;
import cn.com.elrotor.mobile.xhnnews.newslist.adapter.NewsListRecyclerViewAdapter;
import cn.com.elrotor.mobile.xhnnews.newslist.views.NewsListConverterUtil;
import cn.com.elrotor.mobile.xhnnews.newslist.views.NewsListItemViewModel;

import com.google.gson.JsonObject;
import com.j256.ormlite.dao.RuntimeExceptionDao;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 栏目新闻列表：下拉刷新第一页、上拉加载下一页，第一页存入 News_list，再次打开（或无网络）时先显示
 */
public class NewsCategoryFragment extends BaseMvpFragment {
    public static final String ARG_TITLE = "title";
    public static final String ARG_CLASS_ID = "classId";
    public static final String ARG_LBO = "lbo";
    public static final String ARG_WHAT = "what";
    public static final String ARG_FROM = "from";
    /** 列表类型：栏目新闻、专题新闻（topic/getList）、推送消息（push/getlist，classId 只作存储标记） */
    public static final int WHAT_COLUMN = 0;
    public static final int WHAT_TOPIC = 8;
    public static final int WHAT_PUSH = 9;

    /**
     * Handed to each request's NetworkObserver and destroyed along with the fragment in onDestroy.
     */
    private final BaseModel model = new BaseModel();
    /**
     * Shared by reference with the adapter; the observer changes it and then calls
     * notifyDataSetChanged.
     */
    private final List<NewsListItemViewModel> items = new ArrayList<>();
    private FragmentNewsCategoryBinding binding;
    private NewsListRecyclerViewAdapter adapter;
    private DefaultTipsHelper tipsHelper;
    private String classId;
    private String from;
    private int what;
    /** 已显示到的页 */
    private int page = 1;
    /** 上次刷新第一页的时间（秒），请求的 rtime */
    private long refreshTime;

    @Override
    protected int setContentView() {
        return R.layout.fragment_news_category;
    }

    @Override
    public void init() {
        // Without arguments every value falls back: classId and from are null, and what is
        // WHAT_COLUMN.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        classId = args.getString(ARG_CLASS_ID);
        from = args.getString(ARG_FROM);
        what = args.getInt(ARG_WHAT, WHAT_COLUMN);
        binding = DataBindingUtil.bind(contentView);
        adapter = new NewsListRecyclerViewAdapter(items);
        binding.recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        binding.recyclerview.setAdapter(adapter);
        // Both gestures use the same loader and differ only in the page number, so load-more after
        // showing page 3 requests page 4.
        binding.refreshLayout.setOnRefreshListener(refreshLayout -> loadPage(1));
        binding.refreshLayout.setOnLoadMoreListener(refreshLayout -> loadPage(page + 1));
        tipsHelper = new DefaultTipsHelper(mContext, binding.refreshLayout, () -> loadPage(1));
        // Saved rows are shown before any network answer, so the list is not blank offline; the
        // loading tip appears only when nothing was saved.
        items.addAll(NewsListConverterUtil.convertNewsList(savedPage()));
        if (items.isEmpty()) {
            tipsHelper.showLoading(true);
        }
        // Page 1 is requested even when saved rows exist, and a successful answer replaces them.
        loadPage(1);
    }

    private RuntimeExceptionDao<News_list, Integer> getDao() {
        return NewsDBHelper.getInstance(mContext).getDBDao(News_list.class);
    }

    /** 保存的该栏目第一页 */
    private List<News_list> savedPage() {
        // Only rows whose tagID equals classId count as this list's saved page.
        return getDao().queryForFieldValuesArgs(Collections.<String, Object>singletonMap("tagID", classId));
    }

    private void loadPage(final int pageToLoad) {
        QxrmtApiInterface api = ApixhncloudApi.getService(QxrmtApiInterface.class);
        String appid = BaseNetworkApi.getCommonParams().get("appid");
        // The three endpoints take different parameters. Topic uses classId, from and the page,
        // and push uses only the page. Column news also sends refreshTime, which stays 0 until the
        // first page 1 succeeds.
        Observable<NewsListBean> request = what == WHAT_TOPIC
                ? api.getTopicList(appid, classId, from, String.valueOf(pageToLoad))
                : what == WHAT_PUSH ? api.getPushList(appid, String.valueOf(pageToLoad))
                : api.getNewsList(appid, classId, String.valueOf(pageToLoad), String.valueOf(refreshTime), from);
        request.compose(BaseNetworkApi.applySchedulers(new NetworkObserver<NewsListBean>(model) {
            @Override
            public void onSuccess(NewsListBean bean) {
                List<News_list> rows = new ArrayList<>();
                if (bean.data != null) {
                    for (JsonObject item : bean.data) {
                        // Each item is parsed with classId; a null data array gives an empty page.
                        rows.add(News_list.parseNewsItem(new News_list(), item, classId, true));
                    }
                }
                // Only page 1 resets state. refreshTime becomes the current time in seconds, so
                // 12345678 ms gives 12345. The visible list is emptied, and the saved rows for
                // classId are swapped for the new ones, so later pages are never saved.
                if (pageToLoad == 1) {
                    refreshTime = System.currentTimeMillis() / 1000;
                    items.clear();
                    getDao().delete(savedPage());
                    getDao().create(rows);
                }
                // An empty later page leaves page where it was: after page 3, an empty page 4
                // keeps page at 3, so a later load-more asks for 4 again.
                if (pageToLoad == 1 || !rows.isEmpty()) {
                    page = pageToLoad;
                }
                items.addAll(NewsListConverterUtil.convertNewsList(rows));
                adapter.notifyDataSetChanged();
                // 空页表示没有更多
                binding.refreshLayout.setEnableLoadMore(!rows.isEmpty());
                // An empty first page also turns load-more off until a refresh returns rows. The
                // empty tip depends on the whole list, so an empty later page with earlier rows
                // still hides every tip.
                if (items.isEmpty()) {
                    tipsHelper.showEmpty();
                } else {
                    tipsHelper.hideLoading();
                    tipsHelper.hideEmpty();
                    tipsHelper.hideError();
                }
            }

            @Override
            public void onFailure(BaseBean baseBean) {
                // The first argument tells the helper whether the list has nothing to show.
                tipsHelper.showError(items.isEmpty(), baseBean.message);
            }

            @Override
            public void onFinish() {
                // Both finish calls run on every outcome because either gesture may have started
                // the request.
                binding.refreshLayout.finishRefresh();
                binding.refreshLayout.finishLoadMore();
            }
        }));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        model.destroy();
    }
}
