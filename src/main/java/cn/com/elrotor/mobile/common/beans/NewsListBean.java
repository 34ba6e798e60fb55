/*
 * One page of news items kept as raw JSON objects, with BaseBean's status fields. It is built from
 * separate values or copied from another BaseBean.
 */
package cn.com.elrotor.mobile.common.beans;

import cn.com.elrotor.mobile.network.beans.BaseBean;

import com.google.gson.JsonObject;

import java.util.List;

/**
 * 新闻列表：data 为一页的新闻条目（原样的 JSON 对象，由列表入库时解析）
 */
public class NewsListBean extends BaseBean {
    public List<JsonObject> data;

    public NewsListBean(int status, int errorCode, String message) {
        super(status, errorCode, message);
    }

    public NewsListBean(BaseBean baseBean) {
        super(baseBean);
    }
}
