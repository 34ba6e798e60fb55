/*
 * Pages through the images of one news item's gallery, and always reads them from the model's
 * stored gallery list rather than from the network reply. Stored images are shown first. load()
 * then requests the detail with no related news and, on success, rereads the stored list, so new
 * images appear only if that request has saved them. The caption under the pager follows the
 * selected page.
 */
package cn.com.elrotor.mobile.xhnnews.gallery;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity;
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface;
import cn.com.elrotor.mobile.base.tips.DefaultTipsHelper;
import cn.com.elrotor.mobile.base.util.CommonTools;
import cn.com.elrotor.mobile.common.db.tables.Tuji;
import cn.com.elrotor.mobile.common.router.xhnnews.NewsRouter;
import cn.com.elrotor.mobile.network.beans.BaseBean;
import cn.com.elrotor.mobile.xhnnews.R;
import cn.com.elrotor.mobile.xhnnews.detail.NewsDetailModel;

import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.ArrayList;
import java.util.List;

/**
 * 图集：新闻（ID）的图片逐页显示，下方为第几张、图片标题和说明。图集随新闻详情保存（Tuji），先显示已保存的再更新
 */
@Route(path = NewsRouter.GALLERY_PATH)
public class GalleryActivity extends BaseSlideBackActivity {
    private final NewsDetailModel model = new NewsDetailModel();
    /**
     * Backs both the pager and the caption; showTujis() replaces its contents and notifies the
     * adapter.
     */
    private final List<Tuji> tujis = new ArrayList<>();
    private ViewPager pager;
    private TextView textView;
    private DefaultTipsHelper tips;
    private String newsId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
        findViewById(R.id.common_left).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.common_center)).setText(getIntent().getStringExtra("title"));
        newsId = getIntent().getStringExtra("ID");
        textView = findViewById(R.id.gallery_text);
        pager = findViewById(R.id.gallery_pager);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return tujis.size();
            }

            @Override
            public int getItemPosition(@NonNull Object object) {
                // POSITION_NONE makes notifyDataSetChanged rebuild every page, so refreshed images
                // replace the old ones.
                return POSITION_NONE;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView image = new ImageView(container.getContext());
                CommonTools.loadImageFitCenter(mContext, tujis.get(position).ImageUrl, image);
                container.addView(image);
                // The ImageView is both the page view and its key, which isViewFromObject matches
                // by identity.
                return image;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showText(position);
            }
        });
        // The loading, empty and error views cover the pager; retry calls load() again.
        tips = new DefaultTipsHelper(this, pager, this::load);
        showTujis();
        if (tujis.isEmpty()) {
            tips.showLoading(true);
        }
        load();
    }

    private void load() {
        // A count of 0 means no related news is requested for a gallery.
        model.getDetailData(newsId, getIntent().getStringExtra("zt"), 0, new BaseCallbackInterface<Object>() {
            @Override
            public void onSuccess(Object news) {
                showTujis();
                // A successful reply with no stored images shows the empty view instead of a blank
                // pager.
                if (tujis.isEmpty()) {
                    tips.showEmpty();
                } else {
                    tips.hideLoading();
                }
            }

            @Override
            public void onFailure(Object bean) {
                // Errors are shown only when nothing is on screen.
                if (tujis.isEmpty()) {
                    tips.showError(true, ((BaseBean) bean).message);
                }
            }

            @Override
            public void onFinish() {
            }
        }, getIntent().getStringExtra("classid"));
    }

    private void showTujis() {
        tujis.clear();
        tujis.addAll(model.getTujiList(newsId));
        pager.getAdapter().notifyDataSetChanged();
        // Refreshes the caption for the page now showing.
        showText(pager.getCurrentItem());
    }

    /** 第几张/共几张、标题，有说明时另起一行 */
    private void showText(int position) {
        // With an empty list, position 0 is past the end, so the caption is cleared instead of
        // indexing the list.
        if (position >= tujis.size()) {
            textView.setText("");
            return;
        }
        Tuji tuji = tujis.get(position);
        // Page 3 of 5 titled X reads 3/5, two spaces and X; a non-empty Content adds a second
        // line.
        textView.setText((position + 1) + "/" + tujis.size() + "  " + tuji.Title
                + (TextUtils.isEmpty(tuji.Content) ? "" : "\n" + tuji.Content));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        model.destroy();
    }
}
