/*
 * Topic row keyed by an assigned id. tagList and bannerList aren't columns, so after a load from
 * the table they are null until data and banner are parsed again, and BaseTable equality ignores
 * them.
 */
package cn.com.elrotor.mobile.common.db.tables;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.List;

/**
 * 专题：tag、data、banner、video 存 json 文本，tagList、bannerList 由 data、banner 解析而来（不是列）
 */
@DatabaseTable
public class Zhuanti extends BaseTable {
    @DatabaseField(id = true)
    public int id;
    @DatabaseField
    public String title;
    @DatabaseField
    public String url;
    @DatabaseField
    public String picurl;
    @DatabaseField
    public String descriptions;
    @DatabaseField
    public String tag;
    @DatabaseField
    public String data;
    @DatabaseField
    public String banner;
    /** 1 时头部为视频 */
    @DatabaseField
    public int headType;
    @DatabaseField
    public String video;

    public List<Zhuanti_tag> tagList;
    public List<Zhuanti_banner> bannerList;
}
