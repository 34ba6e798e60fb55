/*
 * Gson holder for one advert image in the detail response; the JSON key ID fills id.
 */
package cn.com.elrotor.mobile.xhnnews.detail.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 详情页的广告图（json 键 ID、pic、url）
 */
public class Adimg {
    @SerializedName("ID")
    public String id;
    public String pic;
    public String url;
}
