/*
 * Declares what a news home page must accept from NewsPresenter: the header skin and the current
 * activity, if any.
 */
package cn.com.elrotor.mobile.xhnnews.main;

import cn.com.elrotor.mobile.common.basicdata.welcome.bean.NewsTopBg;
import cn.com.elrotor.mobile.common.beans.Huodong;

public interface NewsContract {
    interface View {
        /** 头部皮肤 */
        void showNewsTop(NewsTopBg newsTopBg);

        /** 活动，没有时为 null */
        void showHuodong(Huodong huodong);
    }
}
