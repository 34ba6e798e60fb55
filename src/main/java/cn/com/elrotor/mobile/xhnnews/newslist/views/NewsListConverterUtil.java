/*
 * Turns stored or downloaded news rows into NewsListItemViewModel. convert picks the picture URLs
 * by item type, formats the time and parses the comment count. The other two methods feed convert
 * either lists of rows or arbitrary saved objects.
 */
package cn.com.elrotor.mobile.xhnnews.newslist.views;

import android.text.TextUtils;

import cn.com.elrotor.mobile.base.util.Tools;
import cn.com.elrotor.mobile.common.db.tables.News_list;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 新闻列表数据行转换为列表条目的 viewModel
 */
public class NewsListConverterUtil {

    /**
     * Keeps the input order; an empty list gives an empty list.
     */
    public static List<NewsListItemViewModel> convertNewsList(List<? extends News_list> rows) {
        List<NewsListItemViewModel> list = new ArrayList<>();
        for (News_list row : rows) {
            list.add(convert(row));
        }
        return list;
    }

    /**
     * 本地保存的新闻（News_detail、Related_news，字段名同接口的新闻条目）转为列表条目；有 pic 时为小图样式
     */
    public static NewsListItemViewModel convertStored(Object row, String newsId) {
        // Gson leaves out null fields, so a missing or null pic shows up here as no element at all
        // and counts as no picture.
        JsonObject item = new Gson().toJsonTree(row).getAsJsonObject();
        item.addProperty("ID", newsId);
        JsonElement pic = item.get("pic");
        item.addProperty("IsPic", pic == null || pic.getAsString().isEmpty() ? 0 : 1);
        return convert(News_list.parseNewsItem(new News_list(), item, null, true));
    }

    public static NewsListItemViewModel convert(News_list row) {
        NewsListItemViewModel viewModel = new NewsListItemViewModel();
        viewModel.title = row.title;
        viewModel.router = row.getRouter();
        // 大图用 BigPic（没有时用 pic），图集的 pic 为逗号分隔的多张图，纯标题样式不显示图片
        if (row.itemType == News_list.TYPE_BIG_PIC) {
            viewModel.picUrls.add(TextUtils.isEmpty(row.BigPic) ? row.pic : row.BigPic);
        } else if (row.itemType != News_list.TYPE_TITLE && !TextUtils.isEmpty(row.pic)) {
            // For example "a.jpg,b.jpg" gives two URLs, and a single picture gives one.
            viewModel.picUrls.addAll(Arrays.asList(row.pic.split(",")));
        }
        CommonBottomViewModel bottom = new CommonBottomViewModel();
        // The source is the row's ClassCn, and a PublishTime of 0 or less yields an empty time
        // string.
        bottom.source = row.ClassCn;
        // PublishTime 为秒
        bottom.time = row.PublishTime > 0 ? new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date(row.PublishTime * 1000)) : "";
        // A reply that isn't a number counts as 0 comments.
        bottom.commentCount = Tools.isNumber(row.reply) ? Integer.parseInt(row.reply) : 0;
        viewModel.commonBottomViewModel = bottom;
        return viewModel;
    }
}
