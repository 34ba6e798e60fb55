/*
 * Main screen that inflates the layout and hands tab switching and tab configuration to
 * BottomBarManager. The manager is created before the listener is attached and before
 * loadTabConfig runs, so both can use it. Its bus registration is released in onDestroy.
 */
package cn.com.elrotor.mobile.wxhn.main;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity;
import cn.com.elrotor.mobile.wxhn.main.utils.AppThemeUtil;
import cn.com.elrotor.mobile.wxhn.main.utils.BottomBarManager;

import com.evnedor.wxhn.activity.R;
import com.evnedor.wxhn.activity.databinding.ActivityMainBinding;

/**
 * 主界面（启动页）：底部导航切换各 tab 的页面
 */
public class MainActivity extends BaseSlideBackActivity {
    private BottomBarManager bottomBarManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityMainBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        bottomBarManager = new BottomBarManager(this, binding.bottomBar, getSupportFragmentManager());
        // Only previous and current are forwarded; the item argument is not passed on.
        binding.bottomBar.setOnItemSelectedListener((item, previous, current) -> bottomBarManager.switchFragment(previous, current));
        bottomBarManager.loadTabConfig();
        AppThemeUtil.applyThemeIcons(binding.bottomBar);
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy; bottomBarManager is only set in onCreate, so this
        // relies on onCreate having completed.
        bottomBarManager.unregisterBus();
        super.onDestroy();
    }
}
