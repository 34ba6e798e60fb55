/*
 * One news list entry, as stored and as shown. parseNewsItem copies a JSON item into a row,
 * turning numeric fields into numbers with 0 for anything missing or unreadable, and sets itemType
 * through getFavItemType. getRouter later copies the fields needed to open the item into a new
 * BaseRouter. Rows get a generated dbID, so the table does not stop one news ID from being stored
 * under several tagIDs or more than once.
 */
package cn.com.elrotor.mobile.common.db.tables;

import cn.com.elrotor.mobile.base.router.BaseRouter;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 新闻列表的一条；tagID 为所属栏目（或专题标签）的 id
 */
@DatabaseTable
public class News_list extends BaseTable {
    /** 列表条目样式：纯标题、小图、大图、图集 */
    public static final int TYPE_TITLE = 0;
    public static final int TYPE_PIC = 1;
    public static final int TYPE_BIG_PIC = 2;
    public static final int TYPE_TUJI = 3;

    @DatabaseField(generatedId = true)
    public int dbID;
    @DatabaseField
    public String tagID;
    @DatabaseField
    public String ID;
    @DatabaseField
    public String ClassID;
    @DatabaseField
    public String ClassCn;
    @DatabaseField
    public String title;
    @DatabaseField
    public String absContent;
    @DatabaseField
    public String Url;
    @DatabaseField
    public int IsPic;
    @DatabaseField
    public String pic;
    @DatabaseField
    public int IsBigPic;
    @DatabaseField
    public String BigPic;
    /** 1 图集，2 专题，其余见 BaseRouter.isAtlas */
    @DatabaseField
    public int IsAtlas;
    @DatabaseField
    public long PublishTime;
    @DatabaseField
    public String reply;
    @DatabaseField
    public int tnum;
    @DatabaseField
    public String tag;
    @DatabaseField
    public int zt;
    @DatabaseField
    public int flag;
    @DatabaseField
    public int from;
    /**
     * One of the TYPE_ constants, set by parseNewsItem.
     */
    @DatabaseField
    public int itemType;

    /**
     * 把接口的一条新闻填入 news；withPic 为 false 时不显示图片（纯标题样式）
     */
    public static News_list parseNewsItem(News_list news, JsonObject item, String tagID, boolean withPic) {
        // tagID comes from the caller, not from the JSON item.
        news.tagID = tagID;
        news.ID = text(item, "ID");
        news.ClassID = text(item, "ClassID");
        news.ClassCn = text(item, "ClassCn");
        news.title = text(item, "title");
        news.absContent = text(item, "absContent");
        news.Url = text(item, "Url");
        news.pic = text(item, "pic");
        news.BigPic = text(item, "BigPic");
        news.reply = text(item, "reply");
        // The only field read from a JSON key with a different name.
        news.tag = text(item, "biaoqian");
        news.PublishTime = number(item, "PublishTime");
        // The long is cast to int, so an out-of-range value wraps.
        news.IsAtlas = (int) number(item, "IsAtlas");
        news.tnum = (int) number(item, "tnum");
        news.zt = (int) number(item, "zt");
        news.flag = (int) number(item, "flag");
        news.from = (int) number(item, "from");
        // With withPic false both picture flags become 0, so itemType ends up TYPE_TUJI for
        // IsAtlas 1 and TYPE_TITLE otherwise.
        news.IsPic = withPic ? (int) number(item, "IsPic") : 0;
        news.IsBigPic = withPic ? (int) number(item, "IsBigPic") : 0;
        news.itemType = getFavItemType(news.IsAtlas, news.IsBigPic, news.IsPic);
        return news;
    }

    private static String text(JsonObject item, String key) {
        JsonElement value = item.get(key);
        // Missing keys and JSON null both give null; primitives, numbers included, come back as
        // text.
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static long number(JsonObject item, String key) {
        String value = text(item, key);
        try {
            // Surrounding spaces are trimmed, so " 12 " gives 12, while "1.5" or empty text fails
            // parsing and gives 0.
            return value == null ? 0 : Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * 条目样式：图集优先，其次大图、小图，都没有为纯标题
     */
    public static int getFavItemType(int isAtlas, int isBigPic, int isPic) {
        // For example, IsAtlas 1 with IsBigPic 1 gives TYPE_TUJI (3), and IsAtlas 2 with only
        // IsPic 1 gives TYPE_PIC (1).
        if (isAtlas == 1) {
            return TYPE_TUJI;
        }
        if (isBigPic == 1) {
            return TYPE_BIG_PIC;
        }
        return isPic == 1 ? TYPE_PIC : TYPE_TITLE;
    }

    /**
     * 打开这一条所需的跳转数据
     */
    public BaseRouter getRouter() {
        BaseRouter router = new BaseRouter();
        router.isAtlas = IsAtlas;
        router.newsId = ID;
        router.classId = ClassID;
        router.title = title;
        router.absContent = absContent;
        router.url = Url;
        router.smallPicUrl = pic;
        // zt is turned into text, so 0 becomes "0", not null.
        router.zt = String.valueOf(zt);
        router.flag = flag;
        router.IsBigPic = IsBigPic;
        router.BigPic = BigPic;
        router.publishTime = PublishTime;
        router.classCn = ClassCn;
        router.from = from;
        return router;
    }
}
