/*
 * Thin model over WelcomeInstance: the constructor stores the context in the inherited context
 * field, and getNewsTopBg looks up the instance for that context on every call.
 */
package cn.com.elrotor.mobile.common.model;

import android.content.Context;

import cn.com.elrotor.mobile.base.model.BaseModel;
import cn.com.elrotor.mobile.common.basicdata.welcome.WelcomeInstance;
import cn.com.elrotor.mobile.common.basicdata.welcome.bean.NewsTopBg;

/**
 * 新闻页的数据：头部皮肤
 */
public class NewsModel extends BaseModel {
    public NewsModel(Context context) {
        this.context = context;
    }

    /**
     * 欢迎信息里的头部皮肤，没有时为 null
     */
    public NewsTopBg getNewsTopBg() {
        return WelcomeInstance.getInstance(context).getNewsTopBg();
    }
}
