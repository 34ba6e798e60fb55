/*
 * Holds one topic response: header fields, tags, the news under each tag, and banners, plus the
 * converted Zhuanti, which is transient and so skipped by Gson.
 */
package cn.com.elrotor.mobile.xhnnews.zhuanti.bean;

import cn.com.elrotor.mobile.common.db.tables.Zhuanti;
import cn.com.elrotor.mobile.network.beans.BaseBean;

import com.google.gson.JsonObject;

import java.util.List;

/**
 * 专题接口返回的专题：标签、各标签下的新闻、轮播图，头部为图片或视频（headType 为 1 时 video）
 */
public class Xhn_Zhuanti extends BaseBean {
	public int id;
	public String title;
	public String url;
	public String picUrl;
	public String descriptions;
	public int headType;
	/**
	 * Kept as a raw JsonObject; its fields are not mapped to a type here.
	 */
	public JsonObject video;
	/**
	 * These three lists are private with getters only, so callers can read them but cannot replace
	 * them.
	 */
	private List<Xhn_Zhuanti_Tag> tags;
	private List<Xhn_Zhuanti_Data> data;
	private List<Xhn_Zhuanti_banner> banners;
	/**
	 * ZhuantiModel 转换并保存后的专题
	 */
	public transient Zhuanti zhuanti;

	public Xhn_Zhuanti(BaseBean baseBean) {
		super(baseBean);
	}

	public List<Xhn_Zhuanti_Tag> getTags() {
		return tags;
	}

	public List<Xhn_Zhuanti_Data> getData() {
		return data;
	}

	public List<Xhn_Zhuanti_banner> getBanners() {
		return banners;
	}
}
