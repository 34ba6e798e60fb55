/*
 * Pairs a tag's id with its display name, mapped from the TagID and TagName keys.
 */
package cn.com.elrotor.mobile.xhnnews.zhuanti.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 专题的一个标签
 */
public class Xhn_Zhuanti_Tag {
	@SerializedName("TagID")
	public String tagId;
	@SerializedName("TagName")
	public String tagName;
}
