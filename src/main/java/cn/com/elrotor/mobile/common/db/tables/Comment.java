/*
 * Comment row keyed by a generated dbID and linked to its news by NewsID; BaseTable equality
 * compares all the other columns.
 */
package cn.com.elrotor.mobile.common.db.tables;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.ArrayList;
import java.util.List;

/**
 * 新闻评论：replyStr 为回复的 json 文本，reply 为解析出的回复（不是列）
 */
@DatabaseTable
public class Comment extends BaseTable {
    @DatabaseField(generatedId = true)
    public int dbID;
    @DatabaseField
    public String NewsID;
    @DatabaseField
    public String ID;
    @DatabaseField
    public String UserName;
    @DatabaseField
    public String avatar;
    @DatabaseField
    public String Content;
    @DatabaseField
    public long AddTime;
    @DatabaseField
    public int upvote;
    @DatabaseField
    public int reply_num;
    @DatabaseField
    public String replyStr;

    /**
     * Starts as an empty list; since it is not a column, it is never loaded from or saved to the
     * table.
     */
    public List<Comment> reply = new ArrayList<>();
}
