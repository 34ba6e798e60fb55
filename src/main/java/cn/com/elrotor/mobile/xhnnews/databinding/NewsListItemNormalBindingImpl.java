/*
 * Binds the normal news item, which has a title and one picture. mapBindings fills four slots, and
 * the private constructor passes the title, the picture and the included bottom row binding to
 * NewsListItemBinding, which does the binding.
 */
package cn.com.elrotor.mobile.xhnnews.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.xhnnews.R;

/**
 * news_list_item_normal：标题和右侧一张小图
 */
public class NewsListItemNormalBindingImpl extends NewsListItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // 底部一行 include 在根（槽 0）下
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // The bottom row binding lands in slot 3, after the title in slot 1 and the picture in
        // slot 2.
        sIncludes.setIncludes(0, new String[] {"news_list_item_common_bottom_view"}, new int[] {3}, new int[] {R.layout.news_list_item_common_bottom_view});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.iv_pic, 2);
    }

    public NewsListItemNormalBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private NewsListItemNormalBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A single ImageView makes pictures one element long, so only entry 0 of picUrls is ever
        // loaded.
        super(bindingComponent, root
            , (NewsListItemCommonBottomViewBinding) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            );
    }
}
