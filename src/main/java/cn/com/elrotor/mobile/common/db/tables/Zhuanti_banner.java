/*
 * Plain holder, not an OrmLite table; zt is a boxed Integer and can be null when unset.
 */
package cn.com.elrotor.mobile.common.db.tables;

/**
 * 专题的一张轮播图
 */
public class Zhuanti_banner {
    public int adID;
    public String classid;
    public String ADName;
    public String ImgUrl;
    public String LinkUrl;
    /** 轮播内容的 IsAtlas 类型 */
    public String ADType;
    public Integer zt;
    public String reply;
    public String tag;
}
