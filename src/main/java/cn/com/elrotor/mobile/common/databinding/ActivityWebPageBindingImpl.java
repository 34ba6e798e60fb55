/*
 * Concrete binding for the web page layout. It maps each view id to a slot, lets mapBindings fill
 * a 5-slot array from the root view, and hands slots 1 to 4 to the base constructor as typed
 * views.
 */
package cn.com.elrotor.mobile.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import cn.com.elrotor.mobile.common.R;

public class ActivityWebPageBindingImpl extends ActivityWebPageBinding {

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is not in this table; the ids map to slots 1 to 4, which match the indexes read
        // in the private constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.common_center, 1);
        sViewsWithIds.put(R.id.common_left, 2);
        sViewsWithIds.put(R.id.web_page_smartLayout, 3);
        sViewsWithIds.put(R.id.webView, 4);
    }

    public ActivityWebPageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 5 must cover the highest slot index, which is 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private ActivityWebPageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view's type in the layout, or construction fails with a
        // ClassCastException.
        super(bindingComponent, root
            , (cn.com.elrotor.mobile.base.widget.FontTextView) bindings[1]
            , (android.widget.ImageButton) bindings[2]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[3]
            , (cn.com.elrotor.mobile.common.x5webview.X5WebView) bindings[4]
            );
    }
}
