/*
 * Builds ARouter path strings by joining a prefix with optional segments, so each constant is
 * fixed when the class loads; for example SECONDARY_COLUMN_PATH is
 * "/xhnnews/cloumn/secondarycolumn". ARouter by default takes the first path segment as the group,
 * so most constants share the xhnnews group, while the search, xiangwen and watch_tv paths fall
 * into their own groups.
 */
package cn.com.elrotor.mobile.common.router.xhnnews;

public final class NewsRouter {
    /**
     * Prefixes and segments keep their trailing slash so they join with no extra separator, e.g.
     * "/xhnnews/" + "dingyue/" + "panel" gives "/xhnnews/dingyue/panel".
     */
    private static final String XHNNEWS_PREFIX = "/xhnnews/";
    private static final String CLOUMN_SEGMENT = "cloumn/";
    private static final String DINGYUE_SEGMENT = "dingyue/";
    private static final String XIANGZHENG_SEGMENT = "xiangzheng/";
    private static final String XIANGYING_SEGMENT = "xiangying/";

    public static final String DETAIL_PATH = XHNNEWS_PREFIX + "detail";
    public static final String ZHUANTI_PATH = XHNNEWS_PREFIX + "zhuanti";
    public static final String WEB_PATH = XHNNEWS_PREFIX + "web";
    public static final String READER_PATH = XHNNEWS_PREFIX + "reader";


    /**
     * 栏目
     */
    /* 一级栏目 */
    public static final String FIRST_COLUMN_PATH = XHNNEWS_PREFIX + CLOUMN_SEGMENT + "first";
    /* 二级栏目 */
    public static final String SECONDARY_COLUMN_PATH = XHNNEWS_PREFIX + CLOUMN_SEGMENT + "secondarycolumn";
    /* 二级栏目tab */
    public static final String SUB_COLUMN_TAB_PATH = XHNNEWS_PREFIX + CLOUMN_SEGMENT + "subColumnTab";

    /**
     * 订阅
     */
    /* 我的订阅首页 */
    public static final String DINGYUE_PANEL_PATH = XHNNEWS_PREFIX + DINGYUE_SEGMENT + "panel";

    /**
     * 其他模块
     */
    //图集
    public static final String GALLERY_PATH = XHNNEWS_PREFIX + "gallery";
    //消息
    public static final String PUSHLIST_PATH = XHNNEWS_PREFIX + "pushlist";
    //办事
    public static final String SERVICE_ACTIVITY_PATH = XHNNEWS_PREFIX + "serviceActivity";
    //发表看法
    public static final String WRITE_PATH = XHNNEWS_PREFIX + "write";

    /**
     * 发布
     */
    public static final String XIANGZHENG_COLUMN_PATH = XHNNEWS_PREFIX + XIANGZHENG_SEGMENT + "cloumn";

    /**
     * Both xiangying paths share XIANGYING_SEGMENT, giving "/xhnnews/xiangying/cloumn" and
     * "/xhnnews/xiangying/show".
     */
    public static final String XIANGYING_COLUMN_PATH = XHNNEWS_PREFIX + XIANGYING_SEGMENT + "cloumn";
    public static final String XIANGYING_SHOW_PATH = XHNNEWS_PREFIX + XIANGYING_SEGMENT + "show";
    /**
     * 想闻
     */
    public static final String SEARCH_PATH = "/xhnsearch/search";

    /**
     * Private prefix that gives "/xiangwen/detail" and "/xiangwen/typeSelect".
     */
    private static final String XIANGWEN_PREFIX = "/xiangwen/";
    public static final String XIANGWEN_DETAIL_PATH = XIANGWEN_PREFIX + "detail";
    public static final String XIANGWEN_TYPE_SELECT_PATH = XIANGWEN_PREFIX + "typeSelect";
    /**
     * Unlike the other prefixes, this one is public; WATCH_TV_ACTIVITY_PATH becomes
     * "/watch_tv/activity".
     */
    public static final String WATCH_TV_PREFIX = "/watch_tv/";
    public static final String WATCH_TV_ACTIVITY_PATH = WATCH_TV_PREFIX + "activity";
    /**
     * Sits in the xhnnews group like the detail path.
     */
    public static final String NEWS_LIST_FRAGMENT_SERVICE_PATH = XHNNEWS_PREFIX + "news_list_fragment_service";
    public static final String NEWSPAPER_PREFIX = "/newspaper/";

    private NewsRouter(){}
}
