/*
 * Gson model of one topic banner entry; each field is read from the JSON key named in its
 * SerializedName. ZhuantiModel reads these from the cached banner JSON and copies them into
 * Zhuanti_banner rows.
 */
package cn.com.elrotor.mobile.xhnnews.zhuanti.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Xhn_Zhuanti_banner {

	@Expose
	@SerializedName("ID")
	public String id;
	@Expose
	@SerializedName("PublishTime")
	public Integer publishTime;
	@Expose
	@SerializedName("ClassID")
	public String classId;
	@Expose
	@SerializedName("DID")
	public String did;
	@Expose
	@SerializedName("title")
	public String title;
	@Expose
	@SerializedName("Url")
	public String url;
	@Expose
	@SerializedName("pic")
	public String picture;
	/**
	 * When absent this stays null, and ZhuantiModel then leaves the banner's reply unset.
	 */
	@Expose
	@SerializedName("reply")
	public Integer replyCount;
	@Expose
	@SerializedName("tnum")
	public Integer totalNum;
	@Expose
	@SerializedName("ClassCn")
	public String className;
	@Expose
	@SerializedName("absContent")
	public String abstractContent;
	@Expose
	@SerializedName("IsAtlas")
	public String isAtlas;
	@Expose
	@SerializedName("biaoqian")
	public String tag;
	@Expose
	@SerializedName("from")
	public int source;
	@Expose
	@SerializedName("zt")
	public Integer zhuantiType;
	@Expose
	@SerializedName("IsPic")
	public String isPic;

}
