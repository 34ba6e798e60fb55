/*
 * Abstract binding for the category news list. It holds the RecyclerView and the
 * SmartRefreshLayout around it as final fields, set once from views the subclass finds in the
 * layout.
 */
package cn.com.elrotor.mobile.xhnnews.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.elrotor.mobile.base.databinding.NoVariableBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * fragment_news_category：栏目新闻列表：下拉刷新、上拉加载的列表
 */
public abstract class FragmentNewsCategoryBinding extends NoVariableBinding {
  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Stores both views exactly as passed; the subclass decides which slot of its array each view
   * comes from.
   */
  protected FragmentNewsCategoryBinding(Object _bindingComponent, View _root,
      RecyclerView recyclerview, SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root);
    this.recyclerview = recyclerview;
    this.refreshLayout = refreshLayout;
  }
}
