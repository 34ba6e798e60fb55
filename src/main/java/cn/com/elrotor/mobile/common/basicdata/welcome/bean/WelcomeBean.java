/*
 * Response for the welcome request: BaseBean's status fields plus a Data object that Gson fills
 * from JSON. SerializedName maps the snake_case keys.
 */
package cn.com.elrotor.mobile.common.basicdata.welcome.bean;

import cn.com.elrotor.mobile.network.beans.BaseBean;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 启动页信息
 */
public class WelcomeBean extends BaseBean {
    /**
     * Null when the response has no data; WelcomeInstance then keeps its previous copy.
     */
    public Data data;

    public WelcomeBean(int status, int errorCode, String message) {
        super(status, errorCode, message);
    }

    /**
     * Fields without SerializedName use their Java names as JSON keys.
     */
    public static class Data {
        /**
         * 下拉刷新时轮换显示的文字
         */
        @SerializedName("refresh_text")
        public List<String> refreshText;
        /**
         * 首页头部皮肤
         */
        @SerializedName("news_top")
        public NewsTopBg newsTop;
        /**
         * 使用智能刷新的栏目 id
         */
        @SerializedName("ai_refresh_classids")
        public List<String> aiRefreshClassIds;
        /**
         * 发布菜单的入口列表（原样存入偏好设置，由发布弹窗解析）
         */
        public JsonElement publish;
        /**
         * 活动（原样保留，由读取它的页面解析）
         */
        public JsonElement huodong;
    }
}
