/*
 * Maps three layout resource ids of this module to their binding classes, and maps layout tags and
 * binding-variable ids back to layout ids and names. getDataBinder converts a platform layout id
 * into a small local id through INTERNAL_LAYOUT_ID_LOOKUP, insists on a tag on the root view, and
 * builds the binding whose tag matches exactly. getLayoutId and convertBrIdToString read two
 * nested tables that are loaded the first time they are used. collectDependencies returns two
 * further mapper instances.
 */
package cn.com.elrotor.mobile.common;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.common.databinding.ActivityWebPageBindingImpl;
import cn.com.elrotor.mobile.common.databinding.ListItemVideoBindingImpl;
import cn.com.elrotor.mobile.common.databinding.UiVideoPlayerBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 and must stay nonzero, because SparseIntArray.get returns 0 for a missing
   * key and getDataBinder treats 0 as an unknown layout.
   */
  private static final int LAYOUT_ACTIVITYWEBPAGE = 1;

  private static final int LAYOUT_LISTITEMVIDEO = 2;

  private static final int LAYOUT_UIVIDEOPLAYER = 3;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_web_page, LAYOUT_ACTIVITYWEBPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_video, LAYOUT_LISTITEMVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ui_video_player, LAYOUT_UIVIDEOPLAYER);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.list_item_video gives 2, which selects the list-item case. Any layout
    // id not in the table gives 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Unknown layouts return null without reading the view. Known ones require a tag.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYWEBPAGE: {
          if("layout/activity_web_page_0".equals(tag)) {
            return new ActivityWebPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_web_page is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMVIDEO: {
          if("layout/list_item_video_0".equals(tag)) {
            return new ListItemVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_video is invalid. Received: " + tag);
        }
        case  LAYOUT_UIVIDEOPLAYER: {
          if("layout/ui_video_player_0".equals(tag)) {
            return new UiVideoPlayerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ui_video_player is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for unknown layouts, since every case either returns or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so a known layout whose first view has a tag still ends in null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag or a tag that is not in the table both give 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 is present. SparseArray.get returns null for any other id.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Holds two entries: the androidx base-adapters mapper, then the base-package mapper.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new cn.com.elrotor.mobile.base.DataBinderMapperImpl());
    return result;
  }

  /**
   * A nested holder is initialized on first access, so the table is filled only when
   * convertBrIdToString is first called.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * Each key equals the tag string checked in the matching getDataBinder case.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

    static {
      sKeys.put("layout/activity_web_page_0", R.layout.activity_web_page);
      sKeys.put("layout/list_item_video_0", R.layout.list_item_video);
      sKeys.put("layout/ui_video_player_0", R.layout.ui_video_player);
    }
  }
}
