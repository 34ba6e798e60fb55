package cn.com.elrotor.mobile.common.router.gaodemapservice;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;

/**
 * One searched place as GaodeMapPoiSearch fills it in.
 */
public class PoiItemModel extends BaseViewModel {
    /** 评分, 0 when the place has none */
    public float a;
    /** 距离, e.g. "800米" or "1.23公里" */
    public String b;
    /** first photo url */
    public String c;
    /** 名称 */
    public String d;
    /** 电话 */
    public String e;
    /** the whole PoiItem as json */
    public String f;
}
