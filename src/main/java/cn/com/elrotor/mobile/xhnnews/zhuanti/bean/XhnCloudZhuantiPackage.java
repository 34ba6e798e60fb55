/*
 * Response wrapper for the xhncloud topic call: zhuanti holds the parsed topic, and the transient
 * data field is skipped by Gson.
 */
package cn.com.elrotor.mobile.xhnnews.zhuanti.bean;

import cn.com.elrotor.mobile.common.db.tables.Zhuanti;
import cn.com.elrotor.mobile.network.beans.BaseBean;

/**
 * 央视云专题接口的返回：专题在 zhuanti 中；data 为同一专题的表结构形式
 */
public class XhnCloudZhuantiPackage extends BaseBean {
	public Xhn_Zhuanti zhuanti;
	public transient Zhuanti data;

	public XhnCloudZhuantiPackage(BaseBean baseBean) {
		super(baseBean);
	}
}
