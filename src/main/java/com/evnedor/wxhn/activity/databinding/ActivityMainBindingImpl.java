/*
 * Fills ActivityMainBinding from an inflated layout. The static table maps each view id to a slot
 * index, and mapBindings walks the root view into a three-slot array. The private constructor then
 * casts slots 1 and 2 to the bottom bar and the content frame.
 */
package com.evnedor.wxhn.activity.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.evnedor.wxhn.activity.R;

public class ActivityMainBindingImpl extends ActivityMainBinding {

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.bottom_bar, 1);
        sViewsWithIds.put(R.id.fl_content, 2);
    }

    public ActivityMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the array size, so indexes 1 and 2 from sViewsWithIds both fit; slot 0 is not read
        // here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (cn.com.elrotor.mobile.base.widget.bottombar.BottomBarLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[2]
            );
    }
}
