/*
 * Related-news row with a generated ID; forID points to the news it belongs to and newsID to the
 * related item, and BaseTable equality compares everything but ID.
 */
package cn.com.elrotor.mobile.common.db.tables;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 相关新闻，forID 为所属新闻的 id
 */
@DatabaseTable
public class Related_news extends BaseTable {
    @DatabaseField(generatedId = true)
    public int ID;
    @DatabaseField
    public String forID;
    @DatabaseField
    public String newsID;
    @DatabaseField
    public int IsAtlas;
    @DatabaseField
    public String title;
    @DatabaseField
    public String Url;
    @DatabaseField
    public String pic;
    @DatabaseField
    public String ClassID;
    @DatabaseField
    public String ClassCn;
    @DatabaseField
    public String absContent;
}
