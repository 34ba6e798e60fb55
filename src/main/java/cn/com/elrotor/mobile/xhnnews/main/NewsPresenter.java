/*
 * Gets the header skin through NewsModel and the activity from the welcome data, and hands each
 * straight to the view. The two load methods are independent and keep no state between calls.
 */
package cn.com.elrotor.mobile.xhnnews.main;

import android.content.Context;

import cn.com.elrotor.mobile.base.util.GsonUtils;
import cn.com.elrotor.mobile.common.basicdata.welcome.WelcomeInstance;
import cn.com.elrotor.mobile.common.basicdata.welcome.bean.NewsTopBg;
import cn.com.elrotor.mobile.common.beans.Huodong;
import cn.com.elrotor.mobile.common.model.NewsModel;

/**
 * 新闻首页：把启动页信息里保存的头部皮肤和活动交给页面
 */
public class NewsPresenter {
    private final Context context;
    private final NewsContract.View view;

    public NewsPresenter(Context context, NewsContract.View view) {
        this.context = context;
        this.view = view;
    }

    public void loadNewsTop() {
        NewsTopBg newsTopBg = new NewsModel(context).getNewsTopBg();
        // A missing skin is not reported, so the view keeps whatever header it already had.
        if (newsTopBg != null) {
            view.showNewsTop(newsTopBg);
        }
    }

    public void loadHuodong() {
        // Whatever fromLocalJson returns, null included, goes to showHuodong unchecked.
        view.showHuodong(GsonUtils.fromLocalJson(WelcomeInstance.getInstance(context).getHuodongJson(), Huodong.class));
    }
}
