/*
 * Image row with a generated ID that BaseTable equality ignores; forID groups the images of one
 * news, and IMGID, size and dimensions come from the data.
 */
package cn.com.elrotor.mobile.common.db.tables;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 新闻正文里的图片，forID 为新闻 id
 */
@DatabaseTable
public class IMG extends BaseTable {
    @DatabaseField(generatedId = true)
    public int ID;
    @DatabaseField
    public String forID;
    @DatabaseField
    public int IMGID;
    @DatabaseField
    public int width;
    @DatabaseField
    public int height;
    @DatabaseField
    public int size;
    @DatabaseField
    public String url;
    @DatabaseField
    public String type;
    @DatabaseField
    public String ref;
}
