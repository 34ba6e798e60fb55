/*
 * Serializable Gson model for one submitted item: its author, category, text, media references and
 * counts. Every field is a string except status. Every field carries @Expose, so all of them take
 * part even when Gson is set to require that annotation.
 */
package cn.com.elrotor.mobile.common.beans;

import cn.com.elrotor.mobile.base.util.NotProguard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@NotProguard
public class Witness implements Serializable {
    @Expose
    @SerializedName("userid")
    public String userid;
    @Expose
    @SerializedName("username")
    public String username;
    @Expose
    @SerializedName("location")
    public String location;
    @Expose
    @SerializedName("classid")
    public String classid;
    @Expose
    @SerializedName("classname")
    public String classname;
    @Expose
    @SerializedName("id")
    public String id;
    @Expose
    @SerializedName("title")
    public String title;
    @Expose
    @SerializedName("addtime")
    public String addtime;
    @Expose
    @SerializedName("avator")
    public String avator;
    @Expose
    @SerializedName("content")
    public String content;
    @Expose
    @SerializedName("picture")
    public String picture;
    @Expose
    @SerializedName("video")
    public String video;
    /**
     * url starts as "" rather than null. Because the class has a no-argument constructor, Gson
     * keeps that default when the key is absent.
     */
    @Expose
    @SerializedName("url")
    public String url = "";
    @Expose
    @SerializedName("upvote")
    public String upvote;
    @Expose
    @SerializedName("comment")
    public String comment;
    @Expose
    @SerializedName("status")
    public int status;
}
