/*
 * Reuses ServiceFragment's page setup and then hides its title bar.
 */
package cn.com.elrotor.mobile.xhnnews.xhncloud.guiyang;

import android.view.View;

import cn.com.elrotor.mobile.xhnnews.R;
import cn.com.elrotor.mobile.xhnnews.web.ServiceFragment;

/**
 * 栏目页里的头条页：参数 url 的页面。栏目页有自己的标题栏，这里不再显示
 */
public class GuiYangHeadLineFragment extends ServiceFragment {
    @Override
    public void init() {
        super.init();
        // Hidden after super.init, so the title and back button are still set up first.
        findViewById(R.id.top_bar).setVisibility(View.GONE);
    }
}
