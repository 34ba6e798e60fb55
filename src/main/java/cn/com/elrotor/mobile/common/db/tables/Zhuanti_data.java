package cn.com.elrotor.mobile.common.db.tables;

/**
 * 专题里某个标签下的一条新闻
 */
public class Zhuanti_data extends News_list {
}
