/*
 * Abstract view binding for the dingyue search layout that exposes four views as final non-null
 * fields. The Impl subclass locates them and passes them in.
 */
package cn.com.elrotor.mobile.xhnnews.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.elrotor.mobile.base.databinding.NoVariableBinding;
import cn.com.elrotor.mobile.base.widget.FontTextView;

/**
 * activity_dingyue_search：订阅搜索界面：顶栏（返回、标题）、搜索框和栏目列表
 */
public abstract class ActivityDingyueSearchBinding extends NoVariableBinding {
  @NonNull
  public final FontTextView commonCenter;

  @NonNull
  public final ImageButton commonLeft;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final EditText searchEdit;

  /**
   * Receives views already found by the subclass; argument order must match the Impl call: title,
   * back button, list, search box.
   */
  protected ActivityDingyueSearchBinding(Object _bindingComponent, View _root,
      FontTextView commonCenter, ImageButton commonLeft, RecyclerView recyclerview, EditText searchEdit) {
    super(_bindingComponent, _root);
    this.commonCenter = commonCenter;
    this.commonLeft = commonLeft;
    this.recyclerview = recyclerview;
    this.searchEdit = searchEdit;
  }
}
