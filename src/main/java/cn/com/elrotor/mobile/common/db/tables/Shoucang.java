/*
 * Favorite row that ShoucangUtil writes after the server confirms an add, and deletes by newsID.
 * It doesn't extend BaseTable, so equals and hashCode are Object identity, and id is generated.
 */
package cn.com.elrotor.mobile.common.db.tables;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 收藏：newsID 为收藏内容的 id，itemType 见 News_list.getFavItemType
 */
@DatabaseTable
public class Shoucang {
    @DatabaseField(generatedId = true)
    public int id;
    @DatabaseField
    public String newsID;
    @DatabaseField
    public int flag;
    @DatabaseField
    public int IsAtlas;
    @DatabaseField
    public int IsPic;
    @DatabaseField
    public String pic;
    @DatabaseField
    public long PublishTime;
    @DatabaseField
    public String title;
    @DatabaseField
    public String Url;
    @DatabaseField
    public int IsBigPic;
    @DatabaseField
    public String BigPic;
    @DatabaseField
    public String ClassCn;
    @DatabaseField
    public int itemType;
}
