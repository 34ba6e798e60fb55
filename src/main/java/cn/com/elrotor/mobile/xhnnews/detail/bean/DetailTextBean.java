/*
 * Response type of the detail-text request, carrying only the fields it inherits from BaseBean.
 */
package cn.com.elrotor.mobile.xhnnews.detail.bean;

import cn.com.elrotor.mobile.network.beans.BaseBean;

/**
 * 详情文字接口的返回
 */
public class DetailTextBean extends BaseBean {
    public DetailTextBean(BaseBean baseBean) {
        super(baseBean);
    }
}
