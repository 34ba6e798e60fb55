/*
 * Abstract binding for one place row in a RecyclerView. It holds the photo, title, rating, phone
 * and distance views plus a bindable PoiItemModel. Rows are created through inflate or attached to
 * an existing view through bind; both use the default binding component and the
 * recyclerview_item_poi layout, and the subclass implements setViewModel.
 */
package cn.com.elrotor.mobile.xhnnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.common.router.gaodemapservice.PoiItemModel;
import cn.com.elrotor.mobile.xhnnews.R;

/**
 * Base binding for recyclerview_item_poi, one searched place bound from variable viewModel.
 */
public abstract class RecyclerviewItemPoiBinding extends ViewDataBinding {
  @NonNull
  public final TextView poiItemDistance;

  @NonNull
  public final ImageView poiItemPhoto;

  @NonNull
  public final TextView poiItemRating;

  @NonNull
  public final TextView poiItemTel;

  @NonNull
  public final TextView poiItemTitle;

  @Bindable
  protected PoiItemModel mViewModel;

  /**
   * The fields are set once from views the subclass takes out of its slot array.
   */
  protected RecyclerviewItemPoiBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView poiItemDistance, ImageView poiItemPhoto, TextView poiItemRating, TextView poiItemTel,
      TextView poiItemTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.poiItemDistance = poiItemDistance;
    this.poiItemPhoto = poiItemPhoto;
    this.poiItemRating = poiItemRating;
    this.poiItemTel = poiItemTel;
    this.poiItemTitle = poiItemTitle;
  }

  public abstract void setViewModel(@Nullable PoiItemModel viewModel);

  @Nullable
  public PoiItemModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static RecyclerviewItemPoiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates the layout and returns its binding; root and attachToRoot mean what they mean for
    // LayoutInflater.inflate.
    return ViewDataBinding.<RecyclerviewItemPoiBinding>inflateInternal(inflater, R.layout.recyclerview_item_poi, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static RecyclerviewItemPoiBinding bind(@NonNull View view) {
    // Looks up the binding for an already inflated view by this layout id and casts the result to
    // this type.
    return (RecyclerviewItemPoiBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.recyclerview_item_poi);
  }
}
