/*
 * Shared binding for news item layouts that show a title, zero or more pictures and an included
 * bottom row. Setting viewModel marks bit 0x1 dirty and requests a rebind. executeBindings then
 * copies the title, loads each picture from the matching picUrls entry, and hands
 * commonBottomViewModel to the bottom binding, whose own work it runs in the same pass.
 */
package cn.com.elrotor.mobile.xhnnews.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.com.elrotor.mobile.base.util.CommonTools;
import cn.com.elrotor.mobile.xhnnews.BR;
import cn.com.elrotor.mobile.xhnnews.R;
import cn.com.elrotor.mobile.xhnnews.newslist.views.CommonBottomViewModel;
import cn.com.elrotor.mobile.xhnnews.newslist.views.NewsListItemViewModel;

/**
 * news_list_item_normal / big_picture / tuji / title_label 共用的绑定：变量 viewModel 的标题、图片，
 * 底部一行是 include 的 news_list_item_common_bottom_view
 */
public abstract class NewsListItemBinding extends ViewDataBinding {
    @NonNull
    public final NewsListItemCommonBottomViewBinding commonBottom;

    @NonNull
    public final TextView tvTitle;

    /**
     * 按顺序显示 viewModel.picUrls，没有图片的布局为空
     */
    @NonNull
    public final ImageView[] pictures;

    protected NewsListItemViewModel mViewModel;

    /**
     * Subclasses pass views in the order their slot arrays hold them. The varargs pictures array
     * is empty for layouts without images.
     */
    protected NewsListItemBinding(Object bindingComponent, View root,
            NewsListItemCommonBottomViewBinding commonBottom, TextView tvTitle, ImageView... pictures) {
        super(bindingComponent, root, 0);
        this.commonBottom = commonBottom;
        this.tvTitle = tvTitle;
        this.pictures = pictures;
        root.setTag(null);
        // Registers the included bottom binding as a child of this one, so its rebind requests go
        // through this binding.
        setContainedBinding(commonBottom);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 viewModel, 0x2 invalidate all
                mDirtyFlags = 0x2L;
        }
        // The included binding is invalidated too, so a full rebind also refreshes the bottom row.
        commonBottom.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // With none of this binding's own flags set, pending work can still come from the included
        // bottom binding.
        return commonBottom.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((NewsListItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable NewsListItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Nullable
    public NewsListItemViewModel getViewModel() {
        return mViewModel;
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
            mDirtyFlags = 0;
        }
        NewsListItemViewModel viewModel = mViewModel;
        if ((dirtyFlags & 0x3L) != 0) {
            String title = null;
            CommonBottomViewModel bottom = null;
            // A null viewModel leaves title and bottom null, so both are cleared below. It also
            // skips the loop, so the pictures keep what they last showed.
            if (viewModel != null) {
                title = viewModel.title;
                bottom = viewModel.commonBottomViewModel;
                for (int i = 0; i < pictures.length; i++) {
                    // Missing entries become null. With three ImageViews and two URLs, the third
                    // ImageView is passed a null URL.
                    String picUrl = viewModel.picUrls != null && i < viewModel.picUrls.size() ? viewModel.picUrls.get(i) : null;
                    CommonTools.loadImage(getRoot().getContext(), picUrl, pictures[i], R.drawable.default_pic, R.drawable.default_pic);
                }
            }
            TextViewBindingAdapter.setText(this.tvTitle, title);
            this.commonBottom.setCommonBottomViewModel(bottom);
        }
        // Runs the bottom binding's pending work now, after it received its view model above.
        executeBindingsOn(commonBottom);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
