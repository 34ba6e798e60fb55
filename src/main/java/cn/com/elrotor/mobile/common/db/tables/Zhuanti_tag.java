/*
 * Plain holder, not a table, and Cnt stays text. The empty fallback from getList is a new list on
 * each call and is never stored in list.
 */
package cn.com.elrotor.mobile.common.db.tables;

import java.util.ArrayList;
import java.util.List;

/**
 * 专题的一个标签（分组）：Cnt 为该标签的新闻总数，list 为带出的新闻
 */
public class Zhuanti_tag {
    public String TagID;
    public String TagName;
    public String Cnt;
    public List<News_list> list;

    /** 没有新闻的标签给空列表 */
    public List<News_list> getList() {
        return list != null ? list : new ArrayList<>();
    }
}
