/*
 * Typed binding for activity_main. It holds the bottom bar and the content frame as final fields.
 * The protected constructor sets them once, and ActivityMainBindingImpl calls it with views found
 * in the inflated layout.
 */
package com.evnedor.wxhn.activity.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import cn.com.elrotor.mobile.base.databinding.NoVariableBinding;
import cn.com.elrotor.mobile.base.widget.bottombar.BottomBarLayout;

/**
 * activity_main：应用主界面：页面容器和底部导航栏
 */
public abstract class ActivityMainBinding extends NoVariableBinding {
  @NonNull
  public final BottomBarLayout bottomBar;

  @NonNull
  public final FrameLayout flContent;

  protected ActivityMainBinding(Object _bindingComponent, View _root,
      BottomBarLayout bottomBar, FrameLayout flContent) {
    super(_bindingComponent, _root);
    this.bottomBar = bottomBar;
    this.flContent = flContent;
  }
}
