/*
 * A column news list whose class id is replaced by the app config's TV category.
 */
package cn.com.elrotor.mobile.xhnnews.xhncloud.xianjirongmeiti;

import android.os.Bundle;

import cn.com.elrotor.mobile.common.basicdata.xhncloudappconfig.XhnCloudAppConfigInstance;
import cn.com.elrotor.mobile.common.beans.XhnCloudAppConfigBean;
import cn.com.elrotor.mobile.xhnnews.column.ColumnNewsListFragment;

/**
 * 电视 tab：应用配置的电视栏目（tv_cate_id）的新闻列表
 */
public class WatchTvFragment extends ColumnNewsListFragment {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        XhnCloudAppConfigBean.AppConfigData config = XhnCloudAppConfigInstance.getInstance().getAppConfigData();
        if (getArguments() != null && config != null) {
            // Runs after super.onCreate and overwrites any classId argument; without arguments or
            // config the original value stays.
            getArguments().putString("classId", config.tv_cate_id);
        }
    }
}
