/*
 * Binds one place row. mapBindings fills slots 1 to 5 with the photo, title, rating, phone and
 * distance views, and setting viewModel marks bit 0x1 dirty and requests a rebind. executeBindings
 * then writes the texts and loads the photo. A null model changes no view, so the row keeps what
 * it last showed.
 */
package cn.com.elrotor.mobile.xhnnews.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.com.elrotor.mobile.base.util.CommonTools;
import cn.com.elrotor.mobile.common.router.gaodemapservice.PoiItemModel;
import cn.com.elrotor.mobile.xhnnews.BR;
import cn.com.elrotor.mobile.xhnnews.R;

public class RecyclerviewItemPoiBindingImpl extends RecyclerviewItemPoiBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slot 0 is the root LinearLayout.
        sViewsWithIds = new android.util.SparseIntArray();
        // These slot numbers must match the indexes the private constructor casts.
        sViewsWithIds.put(R.id.poi_item_photo, 1);
        sViewsWithIds.put(R.id.poi_item_title, 2);
        sViewsWithIds.put(R.id.poi_item_rating, 3);
        sViewsWithIds.put(R.id.poi_item_tel, 4);
        sViewsWithIds.put(R.id.poi_item_distance, 5);
    }

    public RecyclerviewItemPoiBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private RecyclerviewItemPoiBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base class order of distance, photo, rating, tel and title, so
        // slots 5, 1, 3, 4 and 2 are passed in that order.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 viewModel, 0x2 invalidate all
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // There are no included bindings, so only this binding's flags count.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((PoiItemModel) variable);
        }
        else {
            variableSet = false;
        }
            // Returns false for any id other than viewModel.
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable PoiItemModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        // Schedules executeBindings instead of running it here.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are taken and cleared under the lock, so bits set by a concurrent setter
            // are left for the next pass.
            mDirtyFlags = 0;
        }
        PoiItemModel viewModel = mViewModel;
        // Both a new model (0x1) and invalidateAll (0x2) pass the 0x3 mask, but the views are
        // written only when the model is non-null.
        if ((dirtyFlags & 0x3L) != 0 && viewModel != null) {
            TextViewBindingAdapter.setText(this.poiItemTitle, viewModel.title);
            // A positive rating such as 4.5 shows as 评分 4.5; a rating of zero or below clears the
            // text.
            TextViewBindingAdapter.setText(this.poiItemRating, viewModel.rating > 0 ? "评分 " + viewModel.rating : null);
            TextViewBindingAdapter.setText(this.poiItemTel, viewModel.tel);
            TextViewBindingAdapter.setText(this.poiItemDistance, viewModel.distance);
            CommonTools.loadImage(getRoot().getContext(), viewModel.photoUrl, this.poiItemPhoto, R.drawable.poi_photo_placeholder, R.drawable.poi_photo_placeholder);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
