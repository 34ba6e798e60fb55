/*
 * Cached detail of one news item, keyed by the news ID itself rather than a generated id, so the
 * table holds one row per news and BaseTable equality includes the key. Most counters are ints or
 * longs here, though replynumber and ParentID stay text.
 */
package cn.com.elrotor.mobile.common.db.tables;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 新闻详情：Content 为解码后的正文，adimg、video、audio 存 json 文本
 */
@DatabaseTable
public class News_detail extends BaseTable {
    /**
     * Assigned primary key: inserting a second row with the same ID fails the SQLite primary-key
     * constraint.
     */
    @DatabaseField(id = true)
    public int ID;
    @DatabaseField
    public int ClassID;
    @DatabaseField
    public String ClassCn;
    @DatabaseField
    public String ParentID;
    @DatabaseField
    public String ParentName;
    @DatabaseField
    public String title;
    @DatabaseField
    public String share_desc;
    @DatabaseField
    public String desc;
    @DatabaseField
    public String absContent;
    @DatabaseField
    public String Content;
    @DatabaseField
    public String Editor;
    @DatabaseField
    public String Author;
    @DatabaseField
    public String Source;
    @DatabaseField
    public long PublishTime;
    @DatabaseField
    public String Url;
    @DatabaseField
    public int IsPic;
    @DatabaseField
    public String pic;
    @DatabaseField
    public String zt;
    @DatabaseField
    public int flag;
    @DatabaseField
    public int ClassStore;
    @DatabaseField
    public int isStore;
    @DatabaseField
    public String adimg;
    @DatabaseField
    public String video;
    @DatabaseField
    public String audio;
    @DatabaseField
    public int tnum;
    @DatabaseField
    public int Hits;
    @DatabaseField
    public int reply;
    @DatabaseField
    public String replynumber;
    @DatabaseField
    public int zan;
    @DatabaseField
    public int isreply;
    @DatabaseField
    public int issupport;
}
