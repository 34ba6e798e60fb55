/*
 * Collects ARouter path strings that share the "/gaodemap/" prefix; for example GAODE_SEARCH_PATH
 * resolves to "/gaodemap/gaodemapsearch". The private constructor stops instantiation.
 */
package cn.com.elrotor.mobile.common.router;

public class GaodeMapRouter {
    private static final String PREFIX = "/gaodemap/";
    public static final String GAODE_SEARCH_PATH = PREFIX + "gaodemapsearch";
    public static final String GAODE_POI_LIST_PATH = PREFIX + "gaode_poi_list";
    public static final String GAODE_POI_DETAIL_PATH = PREFIX + "gaode_poi_detail";

    public static final String SEARCH_KEYWORD_KEY = "searchKeyword";


    private GaodeMapRouter(){}
}
