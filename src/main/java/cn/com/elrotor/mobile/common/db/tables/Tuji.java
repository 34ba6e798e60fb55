/*
 * Gallery picture row with a generated ID; forID groups pictures by news, and BaseTable equality
 * compares the other five columns.
 */
package cn.com.elrotor.mobile.common.db.tables;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 图集的一张图，forID 为所属新闻的 id
 */
@DatabaseTable
public class Tuji extends BaseTable {
    @DatabaseField(generatedId = true)
    public int ID;
    @DatabaseField
    public String forID;
    @DatabaseField
    public String TujiID;
    @DatabaseField
    public String Title;
    @DatabaseField
    public String ImageUrl;
    @DatabaseField
    public String Content;
}
