/*
 * Binds the secondary column activity layout. mapBindings places three views found by id into
 * slots 1 to 3 of its array, and the private constructor casts them and passes them to the base
 * constructor as the centre text, the left button and the list container.
 */
package cn.com.elrotor.mobile.xhnnews.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import cn.com.elrotor.mobile.xhnnews.R;

public class ActivitySecondaryColumnBindingImpl extends ActivitySecondaryColumnBinding {

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.common_center, 1);
        sViewsWithIds.put(R.id.common_left, 2);
        sViewsWithIds.put(R.id.news_list_fragment_id, 3);
    }

    public ActivitySecondaryColumnBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has four slots, indexes 0 to 3. The null argument means the layout has no
        // included bindings, and slot 0 is never read.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private ActivitySecondaryColumnBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (cn.com.elrotor.mobile.base.widget.FontTextView) bindings[1]
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.FrameLayout) bindings[3]
            );
    }
}
