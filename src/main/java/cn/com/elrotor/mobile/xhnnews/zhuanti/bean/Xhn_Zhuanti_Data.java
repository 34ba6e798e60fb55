/*
 * Maps one tag's block of the topic response through SerializedName keys; the fields are private
 * and exposed only through getters.
 */
package cn.com.elrotor.mobile.xhnnews.zhuanti.bean;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 专题一个标签下的新闻：Cnt 为该标签的新闻总数，list 为带出的几条（键同新闻列表条目）
 */
public class Xhn_Zhuanti_Data {
	@SerializedName("TagID")
	private String tagId;
	@SerializedName("TagName")
	private String tagName;
	/**
	 * Kept as a String, so callers must parse it before using it as a number.
	 */
	@SerializedName("Cnt")
	private String count;
	@SerializedName("list")
	private List<JsonObject> newsList;

	public String getTagId() {
		return tagId;
	}

	public String getTagName() {
		return tagName;
	}

	public String getCount() {
		return count;
	}

	public List<JsonObject> getNewsList() {
		return newsList;
	}
}
