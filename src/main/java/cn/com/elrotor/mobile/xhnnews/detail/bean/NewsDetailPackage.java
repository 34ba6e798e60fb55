/*
 * Plain Gson targets for the news detail response. The outer object carries the detail under data,
 * plus related news, comments and advert images, and Data mirrors the detail's keys field by
 * field. Both classes expose only getters, so Gson fills their fields by reflection when the JSON
 * is parsed. Parts whose layout is not fixed here (related, comment, tuji, IMG, video and audio)
 * are kept as raw Gson trees.
 */
package cn.com.elrotor.mobile.xhnnews.detail.bean;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.List;

/**
 * 新闻详情接口的数据：详情、相关新闻、评论（统一平台放在外层）、广告图
 */
public class NewsDetailPackage {
    private Data data;
    /**
     * Kept as a raw JsonArray; a missing key leaves it null rather than empty.
     */
    private JsonArray related;
    private JsonArray comment;
    private List<Adimg> adimg;

    public Data getData() {
        return data;
    }

    public JsonArray getRelated() {
        return related;
    }

    public JsonArray getComment() {
        return comment;
    }

    public List<Adimg> getAdimg() {
        return adimg;
    }

    /**
     * 详情：Content 为 Base64 编码的正文，IsPic、tnum 为数字文本，tuji 图集、IMG 正文图片、comment 评论
     */
    public static class Data {
        private String ID;
        private String ClassID;
        private String ClassCn;
        private String ParentID;
        private String ParentName;
        private String title;
        private String share_desc;
        private String desc;
        private String Source;
        private String Content;
        private String Editor;
        private String Author;
        /**
         * Parsed as a number, unlike IsPic and tnum, which are kept as text.
         */
        private long PublishTime;
        private String absContent;
        private String Url;
        private String IsPic;
        private String pic;
        private String zt;
        private int flag;
        private int ClassStore;
        private int isStore;
        private int Hits;
        private int reply;
        /**
         * Text, unlike the int reply; Gson still accepts a JSON number here and reads it as a
         * string.
         */
        private String replynumber;
        private String tnum;
        private int support;
        private int isreply;
        private int issupport;
        private JsonArray comment;
        private JsonArray tuji;
        /**
         * Body images kept as a raw array; the field name matches the JSON key IMG.
         */
        private JsonArray IMG;
        /**
         * A JsonElement accepts an object, array, primitive or JSON null, so readers must check
         * which kind it is before using it.
         */
        private JsonElement video;
        private JsonElement audio;

        public String getID() {
            return ID;
        }

        public String getClassID() {
            return ClassID;
        }

        public String getClassCn() {
            return ClassCn;
        }

        public String getParentID() {
            return ParentID;
        }

        public String getParentName() {
            return ParentName;
        }

        public String getTitle() {
            return title;
        }

        public String getShare_desc() {
            return share_desc;
        }

        public String getDesc() {
            return desc;
        }

        public String getSource() {
            return Source;
        }

        public String getContent() {
            return Content;
        }

        public String getEditor() {
            return Editor;
        }

        public String getAuthor() {
            return Author;
        }

        public long getPublishTime() {
            return PublishTime;
        }

        public String getAbsContent() {
            return absContent;
        }

        public String getUrl() {
            return Url;
        }

        public String getIsPic() {
            return IsPic;
        }

        public String getPic() {
            return pic;
        }

        public String getZt() {
            return zt;
        }

        public int getFlag() {
            return flag;
        }

        public int getClassStore() {
            return ClassStore;
        }

        public int getIsStore() {
            return isStore;
        }

        public int getHits() {
            return Hits;
        }

        public int getReply() {
            return reply;
        }

        public String getReplynumber() {
            return replynumber;
        }

        public String getTnum() {
            return tnum;
        }

        public int getSupport() {
            return support;
        }

        public int getIsreply() {
            return isreply;
        }

        public int getIssupport() {
            return issupport;
        }

        public JsonArray getComment() {
            return comment;
        }

        public JsonArray getTuji() {
            return tuji;
        }

        public JsonArray getIMG() {
            return IMG;
        }

        public JsonElement getVideo() {
            return video;
        }

        public JsonElement getAudio() {
            return audio;
        }
    }
}
