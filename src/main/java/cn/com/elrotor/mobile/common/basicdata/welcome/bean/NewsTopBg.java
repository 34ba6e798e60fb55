/*
 * Gson model for the home header and navigation: backgrounds, icons and colours as strings under
 * snake_case JSON keys, plus iOS-scale backgrounds that arrive in the same payload. Every mapped
 * field carries @Expose and stays null when its key is missing. isUsed has neither @Expose nor
 * @SerializedName. With a Gson that requires @Expose it is therefore never read or written, and it
 * keeps its default false as a local flag.
 */
package cn.com.elrotor.mobile.common.basicdata.welcome.bean;

import cn.com.elrotor.mobile.base.util.NotProguard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * 首页头部和导航的icon模型
 *
 */
@NotProguard
public class NewsTopBg {
    @Expose
    @SerializedName(value = "icon_android")
    public String iconAndroid;
    /**
     * 发布按钮的图片
     */
    @Expose
    @SerializedName(value = "news_top_publish")
    public String news_top_publish;
    /**
     * 发布按钮，收起状态
     */
    @Expose
    @SerializedName(value = "news_top_publish_close")
    public String news_top_publish_close;

    @Expose
    @SerializedName(value = "bg_android")
    public String bgAndroid;

    @Expose
    @SerializedName(value = "bg_android_nav")
    public String bg_android_nav;

    @Expose
    @SerializedName(value = "icon")
    public String icon;
    @Expose
    @SerializedName(value = "bg")
    public String bg;
    @Expose
    @SerializedName(value = "icon_head_user")
    public String iconHeadUser;
    @Expose
    @SerializedName(value = "icon_head_search")
    public String iconHeadSearch;
    @Expose
    @SerializedName(value = "icon_head_column")
    public String iconHeadColumn;
    /**
     * Colours are kept as strings exactly as received, and nothing here parses or checks their
     * format.
     */
    @Expose
    @SerializedName(value = "color_column_text_normal")
    public String colorColumnTextNormal;
    @Expose
    @SerializedName(value = "color_column_text_selected")
    public String colorColumnTextSelected;
    @Expose
    @SerializedName(value = "color_column_text_underline")
    public String colorColumnTextUnderline;
    @Expose
    @SerializedName(value = "icon_head_audio")
    public String iconHeadAudio;
    @Expose
    @SerializedName(value = "icon_head_news_paper")
    public String icon_head_news_paper;
    @Expose
    @SerializedName(value = "color_head_audio_play")
    public String colorHeadAudioPlay;
    @Expose
    @SerializedName(value = "bg_ios_2x")
    public String bgIos2x;
    @Expose
    @SerializedName(value = "bg_ios_3x")
    public String bgIos3x;
    @Expose
    @SerializedName(value = "bg_ios_x")
    public String bgIosX;
    @Expose
    @SerializedName(value = "2x")
    public String _2x;
    @Expose
    @SerializedName(value = "3x")
    public String _3x;

    /**
     * 是否使用过这套数据
     */
    public boolean isUsed = false;
}
