/*
 * Abstract binding for the bottom row shared by the news item layouts. It holds the comment,
 * source and time TextViews and the bindable view model; a subclass supplies the views and
 * implements the setter.
 */
package cn.com.elrotor.mobile.xhnnews.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.xhnnews.newslist.views.CommonBottomViewModel;

/**
 * news_list_item_common_bottom_view：新闻条目底部的来源、时间、评论数，各条目布局 include 它
 */
public abstract class NewsListItemCommonBottomViewBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvSource;

  @NonNull
  public final TextView tvTime;

  @Bindable
  protected CommonBottomViewModel mCommonBottomViewModel;

  protected NewsListItemCommonBottomViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvComment, TextView tvSource, TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvComment = tvComment;
    this.tvSource = tvSource;
    this.tvTime = tvTime;
  }

  /**
   * NewsListItemBinding calls this during its own executeBindings to pass down the bottom part of
   * its view model, which may be null.
   */
  public abstract void setCommonBottomViewModel(@Nullable CommonBottomViewModel commonBottomViewModel);
}
