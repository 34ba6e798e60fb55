/*
 * Response model for the cloud app configuration. BaseBean carries the status, error code and
 * message, and data holds the payload read by XhnCloudAppConfigInstance. AppConfigData and Tab are
 * inner classes, so each instance belongs to an enclosing XhnCloudAppConfigBean.
 */
package cn.com.elrotor.mobile.common.beans;

import androidx.annotation.Nullable;

import cn.com.elrotor.mobile.base.util.NotProguard;
import cn.com.elrotor.mobile.network.beans.BaseBean;

import java.util.List;

/***
 * 央视云 XhnCloudAppConfigBean模型
 */
@NotProguard
public class XhnCloudAppConfigBean extends BaseBean {
    public AppConfigData data;


    public XhnCloudAppConfigBean(int status, int errorCode, String message) {
        super(status, errorCode, message);
    }

    public XhnCloudAppConfigBean(BaseBean baseBean) {
        super(baseBean);
    }

    /**
     * The no-argument form passes 0, 0 and an empty message to BaseBean, giving Gson a constructor
     * to call.
     */
    public XhnCloudAppConfigBean() {
        super(0, 0, "");
    }

    @NotProguard
    public class AppConfigData {
        public String app_id;
        public String admin_root_class_id;
        public String app_name;
        public String tv_cate_id;
        public String minsheng_classid;
        public String area_id;
        public String live_cate_id;
        public String description;
        public String share_description;
        public String share_img;
        public String jiaoyu_classid;
        public List<Tab> tabs;
        public String wenhua_classid;
        public String wenming_classid;
        public String about_id;
        public String gov_lbt_id;
        public String service_lbt_id;
        public List<String> gov_list;
        public String org_name;
        /**
         * org_id is the only int field here and is 0 when the key is absent; onSuccess copies it
         * into BaseApplication.orgId.
         */
        public int org_id;
        public String radio_cate_id;
        public String zhengwu_classid;
        public String dangjian_classid;
        public String content_css;
        public String content_js;
    }

    /**
     * 标签页配置
     */
    @NotProguard
    public class Tab {
        public int id;
        public String name;
        public boolean is_h5;
        public boolean is_show;

        /**
         * Two tabs match when id, name, is_h5 and is_show are all equal, and a null argument gives
         * false.
         */
        public boolean equals(@Nullable Tab other) {
            return other != null && id == other.id
                    && name.equals(other.name)
                    && is_h5 == other.is_h5
                    && is_show == other.is_show;
        }
    }
}
