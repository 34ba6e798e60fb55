/*
 * A page explaining that there is no network. It shows its layout, makes the status bar
 * transparent with dark icons, and pads no_network_main by the status bar height. It also reports
 * its title for page statistics and closes when the back view is tapped.
 */
package cn.com.elrotor.mobile.base.tips;

import android.os.Bundle;
import android.view.View;

import cn.com.elrotor.mobile.base.R;
import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity;
import cn.com.elrotor.mobile.base.util.ImmersedStatusbarUtils;

/**
 * 无网络说明页
 */
public class NoNetworkActivity extends BaseSlideBackActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_network);
        // Must follow setContentView, because it pads a view looked up from that layout.
        ImmersedStatusbarUtils.initAfterSetContentViewForActivity(this, true, true, findViewById(R.id.no_network_main));
        setUmPageTitle(getString(R.string.no_network_title));
        findViewById(R.id.no_network_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
