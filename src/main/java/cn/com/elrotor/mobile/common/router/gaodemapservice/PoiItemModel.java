package cn.com.elrotor.mobile.common.router.gaodemapservice;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;

/**
 * One searched place as GaodeMapPoiSearch fills it in.
 */
public class PoiItemModel extends BaseViewModel {
    /** 评分, 0 when the place has none */
    public float rating;
    /** 距离, e.g. "800米" or "1.23公里" */
    public String distance;
    /** first photo url */
    public String photoUrl;
    /** 名称 */
    public String title;
    /** 电话 */
    public String tel;
    /** the whole PoiItem as json */
    public String poiItemJson;
}
