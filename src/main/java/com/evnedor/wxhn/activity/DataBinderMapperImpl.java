/*
 * Resolves this module's three activity layouts to their binding classes and leaves every other
 * layout to the mappers of the modules it depends on. A layout resource id is first turned into a
 * small local id through a static table. The root view's tag is then checked against the one exact
 * tag string that layout must carry before its binding is built. The tag-to-layout table runs the
 * lookup the other way, from a view's tag, and the variable table turns binding variable ids back
 * into names.
 */
package com.evnedor.wxhn.activity;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evnedor.wxhn.activity.databinding.ActivityMainBindingImpl;
import com.evnedor.wxhn.activity.databinding.ActivityMainV2BindingImpl;
import com.evnedor.wxhn.activity.databinding.ActivitySplashBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int ACTIVITY_MAIN_LAYOUT_ID = 1;

  private static final int ACTIVITY_MAIN_V2_LAYOUT_ID = 2;

  private static final int ACTIVITY_SPLASH_LAYOUT_ID = 3;

  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for an absent key, so 0 always means
   * the layout is not one of these three.
   */
  private static final SparseIntArray localIdByLayoutId = new SparseIntArray(3);

  static {
    localIdByLayoutId.put(com.evnedor.wxhn.activity.R.layout.activity_main, ACTIVITY_MAIN_LAYOUT_ID);
    localIdByLayoutId.put(com.evnedor.wxhn.activity.R.layout.activity_main_v2, ACTIVITY_MAIN_V2_LAYOUT_ID);
    localIdByLayoutId.put(com.evnedor.wxhn.activity.R.layout.activity_splash, ACTIVITY_SPLASH_LAYOUT_ID);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 8 fits the eight mappers added below, so the list never has to grow.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(8);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new cn.com.elrotor.mobile.base.DataBinderMapperImpl());
    result.add(new cn.com.elrotor.mobile.common.DataBinderMapperImpl());
    result.add(new cn.com.elrotor.mobile.video.DataBinderMapperImpl());
    result.add(new cn.com.elrotor.mobile.xhnnews.DataBinderMapperImpl());
    result.add(new cn.com.elrotor.mobile.xhnsearch.DataBinderMapperImpl());
    result.add(new cn.com.elrotor.mobile.zhengwu.DataBinderMapperImpl());
    result.add(new com.evnedor.wxhn.gaodemap.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = localIdByLayoutId.get(layoutId);
    // A layout from another module gives 0 here and falls through to the null return.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  ACTIVITY_MAIN_LAYOUT_ID: {
          // Only the exact tag is accepted: a root tagged "layout/activity_main_1", for example,
          // throws IllegalArgumentException rather than returning null.
          if("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  ACTIVITY_MAIN_V2_LAYOUT_ID: {
          if("layout/activity_main_v2_0".equals(tag)) {
            return new ActivityMainV2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main_v2 is invalid. Received: " + tag);
        }
        case  ACTIVITY_SPLASH_LAYOUT_ID: {
          if("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // Known layouts still require a tag on the first view, but this overload returns null in every
    // case; bindings are built only by the single-view overload.
    if(localIdByLayoutId.get(layoutId) > 0) {
      if(views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // An unknown tag maps to 0, the same value that means "no layout" in the other lookups.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids outside 0 to 2 give null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "commonBottomViewModel");
      sKeys.put(2, "viewModel");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

    static {
      sKeys.put("layout/activity_main_0", com.evnedor.wxhn.activity.R.layout.activity_main);
      sKeys.put("layout/activity_main_v2_0", com.evnedor.wxhn.activity.R.layout.activity_main_v2);
      sKeys.put("layout/activity_splash_0", com.evnedor.wxhn.activity.R.layout.activity_splash);
    }
  }
}
