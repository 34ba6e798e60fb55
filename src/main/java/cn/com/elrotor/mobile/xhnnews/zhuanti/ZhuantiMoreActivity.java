/*
 * Shows one topic's news list in its own screen. onCreate sets the layout and status bar, then
 * loadFragment reads the "title", "id" and "from" extras from the launching Intent. It puts the
 * title in the header and adds a news-list fragment, obtained through the router service, into the
 * list container. The left header button closes the screen with a slide-out animation.
 */
package cn.com.elrotor.mobile.xhnnews.zhuanti;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import androidx.fragment.app.Fragment;

import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity;
import cn.com.elrotor.mobile.base.umeng.Monitor;
import cn.com.elrotor.mobile.base.util.ImmersedStatusbarUtils;
import cn.com.elrotor.mobile.base.widget.FontTextView;
import cn.com.elrotor.mobile.common.router.RouteServiceManager;
import cn.com.elrotor.mobile.common.router.xhnnews.INewsListFragmentService;
import cn.com.elrotor.mobile.xhnnews.R;

public class ZhuantiMoreActivity extends BaseSlideBackActivity implements
        View.OnClickListener {

    public ImageButton leftButton;
    public ImageButton rightButton;
    public FontTextView titleView;
    private String zhuantiId = "";
    private String sourceFrom = "0";

    private void loadFragment() {
        String title = getIntent().getStringExtra("title");
        zhuantiId = getIntent().getStringExtra("id");
        // getStringExtra returns null when "from" is missing, which replaces the "0" default, and
        // that null is passed on to the fragment.
        sourceFrom = getIntent().getStringExtra("from");
        // Must run before setOnClickListener, because leftButton is only assigned inside
        // initViews.
        initViews(title);
        leftButton.setOnClickListener(this);

        // The fragment comes from the router by path; it gets the title, the topic id, an empty
        // string, 8 and the source value, in that order.
        Fragment newsListFragment = RouteServiceManager.provide(INewsListFragmentService.class, "/xhnnews/news_list_fragment_service").getNewsListFragment(title, zhuantiId, "", 8, sourceFrom);

        getSupportFragmentManager().beginTransaction().add(R.id.news_list_fragment_id, newsListFragment).commit();

    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish, so every way of closing, including the back button in onClick,
        // gets the same slide-right animation.
        overridePendingTransition(R.anim.slide_old_in_left, R.anim.slide_out_right);
    }

    public void initViews(String title) {
        leftButton = findViewById(R.id.common_left);
        rightButton = findViewById(R.id.common_right);
        titleView = findViewById(R.id.common_center);
        titleView.setText(title);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.common_left) {
            // Logs the analytics event before closing.
            Monitor.instance().onEvent("personal_center_collect_back");
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.commonest_list_activity);
        // Has to follow setContentView, since it looks up activity_contentview in the inflated
        // layout.
        ImmersedStatusbarUtils.initAfterSetContentViewForActivity(this, true, false, findViewById(R.id.activity_contentview));
        loadFragment();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
