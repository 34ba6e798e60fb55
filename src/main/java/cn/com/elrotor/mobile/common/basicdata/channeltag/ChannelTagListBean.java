/*
 * Gson-mapped response for the channel tag list: data holds top-level channels, each Datum
 * carrying its classid, title and sub-classes read from the class key as Clas entries.
 */
package cn.com.elrotor.mobile.common.basicdata.channeltag;

import cn.com.elrotor.mobile.network.beans.BaseBean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ChannelTagListBean extends BaseBean {

    @SerializedName("data")
    @Expose
    public List<Datum> data = null;

    public ChannelTagListBean(int count, int code, String message) {
        super(count, code, message);
    }


    /**
     * Datum is an inner class, so each instance belongs to an enclosing ChannelTagListBean; Clas
     * is static and needs none.
     */
    public class Datum {

        @SerializedName("classid")
        @Expose
        public String classId;
        @SerializedName("title")
        @Expose
        public String title;
        @SerializedName("class")
        @Expose
        public List<Clas> classes = null;

    }

    public  static class Clas {

        @SerializedName("classid")
        @Expose
        public String classId;
        @SerializedName("title")
        @Expose
        public String title;
        @SerializedName("from")
        @Expose
        public String from;
        @SerializedName("lbo")
        @Expose
        public String lbo;

    }

}
