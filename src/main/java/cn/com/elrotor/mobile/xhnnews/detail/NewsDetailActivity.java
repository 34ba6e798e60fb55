/*
 * Shows one news item: the copy saved on the device, if there is one, appears at once, and then a
 * request fetches the current detail and redraws the page with it. Each display builds an HTML
 * page from the detail, its stored images and the saved CSS and script, and loads it into the web
 * view. It also refills the related-news list from storage and refreshes the like button. The
 * field detail holds whatever is on screen; the failure handler and the like button both check it,
 * so an error only replaces the page when nothing was shown yet, and liking waits for a loaded
 * item.
 */
package cn.com.elrotor.mobile.xhnnews.detail;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity;
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.base.tips.DefaultTipsHelper;
import cn.com.elrotor.mobile.base.widget.MyToast;
import cn.com.elrotor.mobile.common.db.tables.IMG;
import cn.com.elrotor.mobile.common.db.tables.News_detail;
import cn.com.elrotor.mobile.common.db.tables.Related_news;
import cn.com.elrotor.mobile.common.router.xhnnews.NewsRouter;
import cn.com.elrotor.mobile.common.x5webview.X5WebView;
import cn.com.elrotor.mobile.network.beans.BaseBean;
import cn.com.elrotor.mobile.xhnnews.R;
import cn.com.elrotor.mobile.xhnnews.newslist.adapter.NewsListRecyclerViewAdapter;
import cn.com.elrotor.mobile.xhnnews.newslist.views.NewsListConverterUtil;
import cn.com.elrotor.mobile.xhnnews.newslist.views.NewsListItemViewModel;
import cn.com.elrotor.mobile.xhnnews.web.javascript.JSObject;

import com.alibaba.android.arouter.facade.annotation.Route;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 新闻详情（newsID、classid、zt、title）：先显示本地保存的详情，再取最新的；正文在网页中显示，下方为相关新闻和点赞
 */
@Route(path = NewsRouter.DETAIL_PATH)
public class NewsDetailActivity extends BaseSlideBackActivity {
    /** 请求的相关新闻条数 */
    private static final int RELATED_COUNT = 5;
    private final NewsDetailModel model = new NewsDetailModel();
    /**
     * The same list object is handed to the adapter, so show() refills it in place and then
     * notifies the adapter instead of replacing it.
     */
    private final List<NewsListItemViewModel> related = new ArrayList<>();
    /**
     * Null until show() first runs; it is set before showLike() so the like label reads the item
     * being shown.
     */
    private News_detail detail;
    private X5WebView webView;
    private RecyclerView relatedView;
    private TextView likeView;
    private DefaultTipsHelper tips;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_detail);
        ((TextView) findViewById(R.id.common_center)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.common_left).setOnClickListener(v -> finish());
        webView = findViewById(R.id.detail_web);
        // Scripts inside the loaded page reach the JSObject methods through the global name
        // vmobile.
        webView.addJavascriptInterface(new JSObject(webView), "vmobile");
        relatedView = findViewById(R.id.detail_related);
        relatedView.setLayoutManager(new LinearLayoutManager(this));
        relatedView.setAdapter(new NewsListRecyclerViewAdapter(related));
        likeView = findViewById(R.id.detail_like);
        likeView.setOnClickListener(v -> like());
        // The retry action of the error view calls load() again.
        tips = new DefaultTipsHelper(this, findViewById(R.id.detail_scroll), this::load);
        News_detail stored = model.getNewsDetailById(getIntent().getStringExtra("newsID"));
        // A stored copy is drawn immediately; without one the loading view covers the scroll area
        // until the request answers.
        if (stored != null) {
            show(stored);
        } else {
            tips.showLoading(true);
        }
        // The request runs in both cases, so a stored copy is refreshed too.
        load();
    }

    private void load() {
        model.getDetailData(getIntent().getStringExtra("newsID"), getIntent().getStringExtra("zt"), RELATED_COUNT,
                new BaseCallbackInterface<Object>() {
                    @Override
                    public void onSuccess(Object news) {
                        show((News_detail) news);
                    }

                    @Override
                    public void onFailure(Object bean) {
                        // With a stored or earlier copy on screen, a failed refresh stays silent.
                        if (detail == null) {
                            tips.showError(true, ((BaseBean) bean).message);
                        }
                    }

                    @Override
                    public void onFinish() {
                    }
                }, getIntent().getStringExtra("classid"));
    }

    private void show(News_detail news) {
        detail = news;
        tips.hideLoading();
        // news.Url is the base URL, so relative links and image paths in the content resolve
        // against the item's own address.
        webView.loadDataWithBaseURL(news.Url, html(news), "text/html", "utf-8", null);
        related.clear();
        // Related rows are read from storage by this news ID, not taken from the callback, and
        // each is converted with its own newsID.
        for (Related_news row : model.getRelatedNews(this, String.valueOf(news.ID))) {
            related.add(NewsListConverterUtil.convertStored(row, row.newsID));
        }
        relatedView.getAdapter().notifyDataSetChanged();
        // Hides the related heading when there is nothing below it.
        findViewById(R.id.detail_related_label).setVisibility(related.isEmpty() ? View.GONE : View.VISIBLE);
        showLike();
    }

    /** 标题、栏目和时间、正文（图片占位换成图片），加上保存的详情页样式与脚本 */
    private String html(News_detail news) {
        // Each stored image's placeholder text ref is replaced everywhere it occurs with a
        // full-width img tag pointing at its url; a null body becomes an empty string.
        String content = news.Content == null ? "" : news.Content;
        for (IMG img : model.getImages(this, String.valueOf(news.ID))) {
            content = content.replace(img.ref, "<img src=\"" + img.url + "\" width=\"100%\"/>");
        }
        // PublishTime is in seconds and Date takes milliseconds, hence the factor of 1000; the
        // pattern gives year-month-day hour:minute in the device's default time zone.
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(news.PublishTime * 1000));
        // The title is HTML-escaped, and a null title prints as null; the column name and body are
        // inserted as they are. The saved CSS goes in the head and the saved script at the end of
        // the body, so the script is parsed after the content.
        return "<html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><style>"
                + SharedPreferencesTools.getNewsDetailCss() + "</style></head><body><h2>" + TextUtils.htmlEncode(String.valueOf(news.title))
                + "</h2><p>" + (news.ClassCn == null ? "" : news.ClassCn) + " " + time + "</p>" + content
                + "<script>" + SharedPreferencesTools.getNewsDetailJs() + "</script></body></html>";
    }

    private boolean liked() {
        // The liked state is a per-news flag kept in shared preferences, keyed by the item's ID.
        return SharedPreferencesTools.isNewsZan(this, String.valueOf(detail.ID));
    }

    private void showLike() {
        // The zan count is passed as the format argument to whichever of the two strings is
        // chosen.
        likeView.setText(getString(liked() ? R.string.detail_liked : R.string.detail_like, detail.zan));
        likeView.setTextColor(getResources().getColor(liked() ? R.color.appColor : R.color.text_normal));
    }

    /** 每条新闻只赞一次 */
    private void like() {
        // There is nothing to like before a detail is shown, and each news item is liked only
        // once.
        if (detail == null || liked()) {
            return;
        }
        // Disabled so that repeated taps cannot send several requests; onFinish re-enables it.
        likeView.setEnabled(false);
        model.supportNews(detail, new BaseCallbackInterface<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean) {
                // Only the local count goes up; the displayed text is refreshed in onFinish.
                detail.zan++;
            }

            @Override
            public void onFailure(BaseBean bean) {
                MyToast.show(mContext, bean.message);
            }

            @Override
            public void onFinish() {
                likeView.setEnabled(true);
                // Runs after success or failure. liked() is read again, so the label turns to the
                // liked form only if the stored flag now says so.
                showLike();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        model.destroy();
    }
}
