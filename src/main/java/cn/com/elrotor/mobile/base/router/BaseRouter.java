package cn.com.elrotor.mobile.base.router;

import java.io.Serializable;

/**
 * 列表条目跳转所需的数据，由 IntentUtil 按 isAtlas 类型选择目标页面
 */
public class BaseRouter implements Serializable {
    /**
     * 跳转类型：1 图集，2 专题，3/6/7/21 网页，11 想问，15 栏目，16 投诉爆料，17 想映，18 河长，19 切换 tab，20 话题，其余为新闻详情
     */
    public int isAtlas;
    public String newsId;
    public String classId;
    public int columnId;
    public String title;
    public String absContent;
    public String url;
    public String smallPicUrl;
    public String zt;
    public int flag;
    public int IsBigPic;
    public String BigPic;
    public long publishTime;
    public String classCn;
    public int from;
    public String toppic;
    public boolean isFromRelated;
}
