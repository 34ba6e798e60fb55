/*
 * Filled by NewsListConverterUtil.convert: the time is already formatted, and commentCount is 0
 * when no number is given.
 */
package cn.com.elrotor.mobile.xhnnews.newslist.views;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;

/**
 * 新闻列表条目底部一行（news_list_item_common_bottom_view）：来源、时间、评论数
 */
public class CommonBottomViewModel extends BaseViewModel {
    public String source;
    public String time;
    public int commentCount;
}
