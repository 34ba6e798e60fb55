/*
 * Abstract binding for the secondary column layout, with back button, title and the FrameLayout
 * that SecondaryColumnActivity fills with the news list.
 */
package cn.com.elrotor.mobile.xhnnews.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;

import cn.com.elrotor.mobile.base.databinding.NoVariableBinding;
import cn.com.elrotor.mobile.base.widget.FontTextView;

/**
 * activity_secondary_column：二级栏目界面：顶栏（返回、标题）和新闻列表容器
 */
public abstract class ActivitySecondaryColumnBinding extends NoVariableBinding {
  @NonNull
  public final FontTextView commonCenter;

  @NonNull
  public final ImageButton commonLeft;

  /**
   * The container behind news_list_fragment_id, the target of showFragment's replace.
   */
  @NonNull
  public final FrameLayout newsListFragmentId;

  protected ActivitySecondaryColumnBinding(Object _bindingComponent, View _root,
      FontTextView commonCenter, ImageButton commonLeft, FrameLayout newsListFragmentId) {
    super(_bindingComponent, _root);
    this.commonCenter = commonCenter;
    this.commonLeft = commonLeft;
    this.newsListFragmentId = newsListFragmentId;
  }
}
