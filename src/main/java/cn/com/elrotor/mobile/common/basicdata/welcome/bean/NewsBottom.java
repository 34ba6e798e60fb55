/*
 * Gson model for the bottom tab bar: five tabs (news, newspaper, media, found, service), each with
 * one value for its normal state and one for its selected state. @SerializedName maps them from
 * snake_case JSON keys. Every field carries @Expose, so it is still read when Gson accepts only
 * exposed fields, and a missing key leaves the field null.
 */
package cn.com.elrotor.mobile.common.basicdata.welcome.bean;

import cn.com.elrotor.mobile.base.util.NotProguard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * 首页底部tab的icon模型
 *
 */
@NotProguard
public class NewsBottom {
    /**
     * Fields come in pairs sharing a prefix, where _normal and _selected hold the two states of
     * one tab.
     */
    @Expose
    @SerializedName(value = "icon_news_normal")
    public String iconNewsNormal;
    @Expose
    @SerializedName(value = "icon_news_selected")
    public String iconNewsSelected;
    @Expose
    @SerializedName(value = "icon_newspaper_normal")
    public String iconNewspaperNormal;
    @Expose
    @SerializedName(value = "icon_newspaper_selected")
    public String iconNewspaperSelected;
    @Expose
    @SerializedName(value = "icon_media_normal")
    public String iconMediaNormal;
    @Expose
    @SerializedName(value = "icon_media_selected")
    public String iconMediaSelected;
    @Expose
    @SerializedName(value = "icon_found_normal")
    public String iconFoundNormal;
    @Expose
    @SerializedName(value = "icon_found_selected")
    public String iconFoundSelected;
    @Expose
    @SerializedName(value = "icon_service_normal")
    public String iconServiceNormal;
    @Expose
    @SerializedName(value = "icon_service_selected")
    public String iconServiceSelected;

}
