/*
 * Routed activity that shows a title bar, an optional header image and a news list fragment from
 * the router service. Title and id each fall back to a second extra name, and the list is added
 * only on first creation. showList, newsListService and showFragment are protected, so subclasses
 * can change the list or its source.
 */
package cn.com.elrotor.mobile.xhnnews.column;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity;
import cn.com.elrotor.mobile.base.util.CommonTools;
import cn.com.elrotor.mobile.common.router.RouteServiceManager;
import cn.com.elrotor.mobile.common.router.xhnnews.INewsListFragmentService;
import cn.com.elrotor.mobile.common.router.xhnnews.NewsRouter;
import cn.com.elrotor.mobile.xhnnews.R;
import cn.com.elrotor.mobile.xhnnews.databinding.ActivitySecondaryColumnBinding;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * 二级栏目：标题栏下显示栏目（title、classId，或 ParentName、ParentID）的新闻列表，toppic 为栏目头图
 */
@Route(path = NewsRouter.SECONDARY_COLUMN_PATH)
public class SecondaryColumnActivity extends BaseSlideBackActivity {
    protected ActivitySecondaryColumnBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_secondary_column);
        binding.commonLeft.setOnClickListener(v -> finish());
        // title wins over ParentName, e.g. with only ParentName="Local" set the title is "Local".
        String title = extra("title", "ParentName");
        binding.commonCenter.setText(title);
        String toppic = getIntent().getStringExtra("toppic");
        // The header image stays hidden unless toppic is non-empty; default_pic shows while it
        // loads and on failure.
        if (!TextUtils.isEmpty(toppic)) {
            ImageView topPic = findViewById(R.id.secondary_column_toppic);
            topPic.setVisibility(View.VISIBLE);
            CommonTools.loadImage(this, toppic, topPic, R.drawable.default_pic, R.drawable.default_pic);
        }
        // On recreation the fragment manager restores the existing list, so it is not replaced.
        if (savedInstanceState == null) {
            showList(title, extra("classId", "ParentID"));
        }
    }

    /** 在 news_list_fragment_id 中显示栏目的新闻列表 */
    protected void showList(String title, String classId) {
        // lbo is always passed as empty here, unlike ColumnNewsListFragment, which forwards it.
        showFragment(newsListService().getNewsListFragment(title, classId, ""));
    }

    protected INewsListFragmentService newsListService() {
        return RouteServiceManager.provide(INewsListFragmentService.class, NewsRouter.NEWS_LIST_FRAGMENT_SERVICE_PATH);
    }

    protected void showFragment(Fragment fragment) {
        // replace drops any fragment already in the container.
        getSupportFragmentManager().beginTransaction().replace(R.id.news_list_fragment_id, fragment).commit();
    }

    private String extra(String name, String otherName) {
        String value = getIntent().getStringExtra(name);
        // Only null triggers the fallback: an empty title stays empty.
        return value != null ? value : getIntent().getStringExtra(otherName);
    }
}
