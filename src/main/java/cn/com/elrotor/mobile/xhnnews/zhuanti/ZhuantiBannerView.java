/*
 * Shows a swipeable row of topic banners. Each page is a full-size image with a default picture,
 * and the banner name sits in a translucent strip at the bottom. The constructor builds a
 * ViewPager whose adapter reads the list field directly, so changing the data takes setData
 * followed by refresh. Tapping a page copies the banner's fields into a BaseRouter and passes it
 * to IntentUtil.navigate.
 */
package cn.com.elrotor.mobile.xhnnews.zhuanti;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.com.elrotor.mobile.base.router.BaseRouter;
import cn.com.elrotor.mobile.base.util.CommonTools;
import cn.com.elrotor.mobile.base.util.Tools;
import cn.com.elrotor.mobile.common.db.tables.Zhuanti_banner;
import cn.com.elrotor.mobile.common.router.IntentUtil;
import cn.com.elrotor.mobile.xhnnews.R;

import java.util.List;

/**
 * 专题轮播图：每页一张图和标题，点击按轮播内容的类型打开
 */
public class ZhuantiBannerView {
    private final Context context;
    private final ViewPager pager;
    /**
     * Read by the adapter on every getCount and instantiateItem call; not final because setData
     * replaces it.
     */
    private List<Zhuanti_banner> list;

    public ZhuantiBannerView(Context context, List<Zhuanti_banner> list) {
        this.context = context;
        this.list = list;
        pager = new ViewPager(context);
        pager.setAdapter(new BannerAdapter());
    }

    public View getView() {
        return pager;
    }

    /**
     * Only replaces the list; the pager does not redraw until refresh is called.
     */
    public void setData(List<Zhuanti_banner> list) {
        this.list = list;
    }

    public void refresh() {
        // Works together with getItemPosition returning POSITION_NONE, so every page is rebuilt
        // from the current list.
        pager.getAdapter().notifyDataSetChanged();
    }

    private void open(Zhuanti_banner banner) {
        BaseRouter router = new BaseRouter();
        // An ADType of "2" gives 2; any value that Tools.isNumber rejects gives 0 instead of
        // reaching parseInt.
        router.isAtlas = Tools.isNumber(banner.ADType) ? Integer.parseInt(banner.ADType) : 0;
        // adID and zt are converted with String.valueOf because the router holds these values as
        // strings.
        router.newsId = String.valueOf(banner.adID);
        router.classId = banner.classid;
        router.title = banner.ADName;
        router.url = banner.LinkUrl;
        router.smallPicUrl = banner.ImgUrl;
        router.zt = String.valueOf(banner.zt);
        IntentUtil.navigate(context, router);
    }

    private class BannerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // The banner is captured as final, so each page's click listener opens the item for
            // that page's own position.
            final Zhuanti_banner banner = list.get(position);
            FrameLayout page = new FrameLayout(context);
            ImageView image = new ImageView(context);
            page.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            CommonTools.loadImage(context, banner.ImgUrl, image, R.drawable.default_pic, R.drawable.default_pic);
            TextView title = new TextView(context);
            title.setText(banner.ADName);
            title.setTextColor(Color.WHITE);
            // 0x99000000 is black at alpha 0x99 (153 of 255), about 60% opaque, which keeps the
            // white title readable over the image.
            title.setBackgroundColor(0x99000000);
            title.setPadding(16, 8, 16, 8);
            page.addView(title, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
            page.setOnClickListener(v -> open(banner));
            // The page is added to the container and also returned, because isViewFromObject
            // compares against that same object.
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // 数据刷新后重建每一页
            return POSITION_NONE;
        }
    }
}
