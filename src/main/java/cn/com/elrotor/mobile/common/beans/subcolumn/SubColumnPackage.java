/*
 * Wraps a response whose datas field lists SubColumn rows; it is built from the status fields of
 * an existing BaseBean.
 */
package cn.com.elrotor.mobile.common.beans.subcolumn;

import cn.com.elrotor.mobile.common.db.tables.SubColumn;
import cn.com.elrotor.mobile.network.beans.BaseBean;

import java.util.List;

/**
 * news/getcate 的返回：datas 为子栏目
 */
public class SubColumnPackage extends BaseBean {
    public List<SubColumn> datas;

    public SubColumnPackage(BaseBean baseBean) {
        super(baseBean);
    }
}
