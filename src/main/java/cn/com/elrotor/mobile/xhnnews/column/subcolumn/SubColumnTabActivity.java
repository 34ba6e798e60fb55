/*
 * A tabbed screen of sub-columns for one column. ARouter fills classId, title, lbo and
 * distributeEvenly before the views are set up. loadData asks SubColumnModel for the cached list
 * and starts a refresh. Cached rows are shown right away only when the device is offline;
 * otherwise the page waits for the callback. Both paths fill the same subColumns list and call
 * showPages, which builds the adapter once and later rebinds it, then returns the pager to
 * currentPosition.
 */
package cn.com.elrotor.mobile.xhnnews.column.subcolumn;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity;
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface;
import cn.com.elrotor.mobile.base.tips.DefaultTipsHelper;
import cn.com.elrotor.mobile.base.tips.TipsHelper;
import cn.com.elrotor.mobile.base.umeng.Monitor;
import cn.com.elrotor.mobile.base.util.ImmersedStatusbarUtils;
import cn.com.elrotor.mobile.base.util.Logcat;
import cn.com.elrotor.mobile.base.util.Tools;
import cn.com.elrotor.mobile.base.widget.FontTextView;
import cn.com.elrotor.mobile.base.widget.MyToast;
import cn.com.elrotor.mobile.base.widget.smarttablayout.MySmartTabLayout;
import cn.com.elrotor.mobile.common.beans.subcolumn.SubColumnPackage;
import cn.com.elrotor.mobile.common.db.tables.SubColumn;
import cn.com.elrotor.mobile.xhnnews.R;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/xhnnews/cloumn/subColumnTab")
public class SubColumnTabActivity extends BaseSlideBackActivity implements View.OnClickListener {
    public FontTextView titleView;
    public ImageView backButton;
    public ImageButton rightButton;

    private MySmartTabLayout tabLayout;
    private ViewPager viewPager;

    /**
     * Created on the first showPages only. Later refreshes reuse it, and it shares the subColumns
     * list instance.
     */
    private SubColumnTabAdapter adapter;
    private SubColumnModel model;
    /**
     * 是否平分屏幕
     */
    @Autowired
    public boolean distributeEvenly;
    @Autowired
    public String classId;
    @Autowired
    public String title;
    @Autowired
    public String lbo;
    private TipsHelper tipsHelper;
    /**
     * The same list object is handed to the adapter, so clearing and refilling it here changes
     * what the adapter shows.
     */
    private ArrayList<SubColumn> subColumns = new ArrayList<>();
    /**
     * Kept across refreshes so a reload can return to the page the user was on.
     */
    public int currentPosition = 0;//viewPager当前item的index
    private BaseCallbackInterface callback = new BaseCallbackInterface<SubColumnPackage>() {

        @Override
        public void onFinish() {
        }

        @Override
        public void onSuccess(SubColumnPackage result) {
            // An empty or absent list shows the empty tip and leaves any pages already shown.
            if (result.datas == null || result.datas.isEmpty()) {
                tipsHelper.showEmpty();
                return;
            }
            // The data is copied into the shared list rather than replacing the reference, which
            // the adapter depends on.
            List<SubColumn> subColumnList = result.datas;
            if (subColumnList != null && subColumnList.size() > 0) {
                subColumns.clear();
                subColumns.addAll(subColumnList);
                showPages();
            }
        }

        @Override
        public void onFailure(SubColumnPackage failure) {
            String msg = failure.message;
            MyToast.show(mContext, msg);

            // The first argument is true only when no pages have been loaded yet.
            if (subColumns.size() == 0) {
                tipsHelper.showError(true, msg);
            } else {
                tipsHelper.showError(false, msg);
            }
        }
    };

    private void loadData() {
        // This local list shadows the field. Because the context passed is this activity, it is
        // never null.
        ArrayList<SubColumn> subColumns = model.loadSubColumns(this, callback, classId);
        // When online, the cache is ignored and pages appear only after the network callback. When
        // offline with an empty cache, the request still runs and its failure shows the error tip.
        if (!Tools.isNetworkConnected(this) && subColumns.size() > 0) {
            // 无网络时显示本地缓存的栏目
            this.subColumns.clear();
            this.subColumns.addAll(subColumns);
            showPages();
        }
    }

    private void initViews() {
        backButton = (ImageView) findViewById(R.id.common_left);
        rightButton = (ImageButton) findViewById(R.id.common_right);
        titleView = (FontTextView) findViewById(R.id.common_center);
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        if (getResources().getBoolean(R.bool.is_back_icon_white)) {//白色返回箭头
            backButton.setImageResource(R.mipmap.icon_back_white);
        }
        backButton.setOnClickListener(this);
        tabLayout = (MySmartTabLayout) findViewById(R.id.activity_open_government_tabLayout);
        // Valid here because onCreate injects the routed fields before calling initViews.
        tabLayout.setDistributeEvenly(distributeEvenly);//是否平分屏幕
        viewPager = (ViewPager) findViewById(R.id.open_government_viewpager);
        tabLayout.setCustomTabView(R.layout.sub_column_tab_layout, R.id.custom_tab_title);
    }

    /**
     * 显示各个栏目tab
     */
    private void showPages() {
        // An empty list leaves the pager as it is.
        if (subColumns == null || subColumns.size() <= 0) {
            return;
        }
        if (adapter != null) {
            // Setting the adapter on the pager again, and rebinding the tabs, rebuilds the pages
            // and tab titles for the refreshed list.
            adapter.notifyDataSetChanged();
            viewPager.setAdapter(adapter);
            tabLayout.setViewPager(viewPager);
        } else {
            adapter = new SubColumnTabAdapter(getSupportFragmentManager(), this, subColumns);
            viewPager.setAdapter(adapter);
            tabLayout.setViewPager(viewPager);
            // Checked only when the adapter is first created, so a later refresh that changes the
            // count does not hide or show the tab row again.
            if (subColumns.size() <= 1) {//当子栏目只有一个时，隐藏tab
                findViewById(R.id.tab_layout_id).setVisibility(View.GONE);
            }
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrollStateChanged(int state) {
                    Logcat.I("onPageScrollStateChanged:" + state + "---");
                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    Logcat.I("onPageScrolled:" + position + "---" + positionOffset + "---" + positionOffsetPixels);
                }

                @Override
                public void onPageSelected(int position) {
                    Logcat.I("onPageSelected:" + position + "---");
                    currentPosition = position;
                    // The analytics event name is the selected sub-column's class id.
                    Monitor.instance().onEvent(String.valueOf(subColumns.get(currentPosition).getClass_id()));
                }
            });
        }

        // Also records an event for the page that is current when the list is shown or refreshed,
        // since no page-selected callback fires for it.
        if (subColumns != null && currentPosition < subColumns.size() && currentPosition >= 0) {
            Monitor.instance().onEvent(String.valueOf(subColumns.get(currentPosition).getClass_id()));
        }

        // 延时切换到当前页
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (currentPosition > subColumns.size() - 1) {
                    viewPager.setCurrentItem(subColumns.size() - 1);
                } else {
                    viewPager.setCurrentItem(currentPosition, false);
                }
            }
        }, 100);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.common_left) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before initViews and loadData, which read the injected fields.
        ARouter.getInstance().inject(this);
        setContentView(R.layout.activity_sub_column_tab);
        ImmersedStatusbarUtils.initAfterSetContentViewForActivity(this, true, false, findViewById(R.id.top_bar));
        model = new SubColumnModel();
        initViews();
        // The tips helper's refresh action reruns the whole load, including the cache check.
        tipsHelper = new DefaultTipsHelper(this, viewPager, new DefaultTipsHelper.RefreshListener() {
            @Override
            public void callRefresh() {
                loadData();
            }
        });
        loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the model when the screen is destroyed.
        model.destroy();
    }
}
