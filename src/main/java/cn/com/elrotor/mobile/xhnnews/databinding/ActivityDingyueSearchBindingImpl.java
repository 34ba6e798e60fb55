/*
 * Concrete binding that collects the layout's views by id into an array and passes them to the
 * abstract binding's constructor.
 */
package cn.com.elrotor.mobile.xhnnews.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import cn.com.elrotor.mobile.xhnnews.R;

public class ActivityDingyueSearchBindingImpl extends ActivityDingyueSearchBinding {

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Maps each view id to its slot in the bindings array; slots 1 to 4 are used, and slot 0
        // is not assigned here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.common_center, 1);
        sViewsWithIds.put(R.id.common_left, 2);
        sViewsWithIds.put(R.id.recyclerview, 3);
        sViewsWithIds.put(R.id.search_edit, 4);
    }

    public ActivityDingyueSearchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the array length, one more than the highest slot; mapBindings fills each slot from
        // the view with the matching id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private ActivityDingyueSearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts rely on the layout having these view types at those ids; a mismatch fails with
        // ClassCastException at construction.
        super(bindingComponent, root
            , (cn.com.elrotor.mobile.base.widget.FontTextView) bindings[1]
            , (android.widget.ImageButton) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.EditText) bindings[4]
            );
    }
}
