/*
 * Binds the title-only news item. mapBindings fills three slots, with the title in slot 1 and the
 * included bottom row binding in slot 2, and NewsListItemBinding does the binding work.
 */
package cn.com.elrotor.mobile.xhnnews.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.xhnnews.R;

/**
 * news_list_item_title_label：只有标题
 */
public class NewsListItemTitleLabelBindingImpl extends NewsListItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // 底部一行 include 在根（槽 0）下
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // The included bottom row goes into slot 2 here, because there is no picture slot before
        // it.
        sIncludes.setIncludes(0, new String[] {"news_list_item_common_bottom_view"}, new int[] {2}, new int[] {R.layout.news_list_item_common_bottom_view});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
    }

    public NewsListItemTitleLabelBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private NewsListItemTitleLabelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No ImageViews are passed, so pictures is an empty array and the picture loop in
        // executeBindings does nothing.
        super(bindingComponent, root
            , (NewsListItemCommonBottomViewBinding) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
    }
}
