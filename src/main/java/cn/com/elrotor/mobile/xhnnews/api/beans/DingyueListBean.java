/*
 * Response bean that adds the column list to the common envelope; the copy constructor reuses an
 * already parsed BaseBean's status fields.
 */
package cn.com.elrotor.mobile.xhnnews.api.beans;

import cn.com.elrotor.mobile.common.db.tables.Dingyue_list;
import cn.com.elrotor.mobile.network.beans.BaseBean;

import java.util.List;

/**
 * app/getmenu 的返回：data 为全部栏目，noLogin 为未登录用户默认是否订阅
 */
public class DingyueListBean extends BaseBean {
    public List<Dingyue_list> data;

    public DingyueListBean(BaseBean baseBean) {
        super(baseBean);
    }
}
