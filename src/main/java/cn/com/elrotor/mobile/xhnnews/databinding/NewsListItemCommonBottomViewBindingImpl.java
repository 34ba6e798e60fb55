/*
 * Binds the news item bottom row. mapBindings places the source, time and comment TextViews in
 * slots 1 to 3, and setting commonBottomViewModel marks bit 0x1 dirty and asks for a rebind.
 * executeBindings then writes the source, the time and a comment count formatted from a string
 * resource, and clears all three when the model is null.
 */
package cn.com.elrotor.mobile.xhnnews.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.com.elrotor.mobile.xhnnews.BR;
import cn.com.elrotor.mobile.xhnnews.R;
import cn.com.elrotor.mobile.xhnnews.newslist.views.CommonBottomViewModel;

public class NewsListItemCommonBottomViewBindingImpl extends NewsListItemCommonBottomViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_source, 1);
        sViewsWithIds.put(R.id.tv_time, 2);
        sViewsWithIds.put(R.id.tv_comment, 3);
    }

    public NewsListItemCommonBottomViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has four slots and no includes; slot 0 holds a view whose tag the constructor
        // clears before setRootTag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private NewsListItemCommonBottomViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base class order of comment, source and time, so slots 3, 1 and 2
        // are passed in that order.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 commonBottomViewModel, 0x2 invalidate all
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
        // There is no included binding to ask, unlike in NewsListItemBinding, so only this
        // binding's flags count.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.commonBottomViewModel == variableId) {
            setCommonBottomViewModel((CommonBottomViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCommonBottomViewModel(@Nullable CommonBottomViewModel CommonBottomViewModel) {
        this.mCommonBottomViewModel = CommonBottomViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of this bindable property, then schedules executeBindings rather than
        // running it now.
        notifyPropertyChanged(BR.commonBottomViewModel);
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
            // The flags are read and reset under the lock, so a bit set by a setter during this
            // pass stays for the next pass.
            mDirtyFlags = 0;
        }
        CommonBottomViewModel model = mCommonBottomViewModel;
        if ((dirtyFlags & 0x3L) != 0) {
            String source = null;
            String time = null;
            String comment = null;
            if (model != null) {
                source = model.source;
                time = model.time;
                // The count goes in as the resource's format argument; with a commentCount of 12,
                // the string is built around 12.
                comment = getRoot().getResources().getString(R.string.news_list_comment_count, model.commentCount);
            }
            TextViewBindingAdapter.setText(this.tvSource, source);
            TextViewBindingAdapter.setText(this.tvTime, time);
            TextViewBindingAdapter.setText(this.tvComment, comment);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
