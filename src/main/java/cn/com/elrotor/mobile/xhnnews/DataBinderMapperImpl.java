/*
 * Links 22 layout resources of this package to their binding classes, and translates layout tags
 * and binding-variable ids back to layout ids and names. getDataBinder first turns the platform
 * layout id into a local id from 1 to 22 through INTERNAL_LAYOUT_ID_LOOKUP. It then requires the
 * root view's tag to equal "layout/<name>_0" before it builds that layout's binding. getLayoutId
 * walks that path in reverse, from tag to layout id, and convertBrIdToString names three variable
 * ids. The three tables, the switch cases and the tag keys must agree entry for entry.
 * collectDependencies lists three other mappers, including the common-module mapper.
 */
package cn.com.elrotor.mobile.xhnnews;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.xhnnews.databinding.ActivityDingyueSearchBindingImpl;
import cn.com.elrotor.mobile.xhnnews.databinding.ActivitySecondaryColumnBindingImpl;
import cn.com.elrotor.mobile.xhnnews.databinding.FragmentMvpNewsListBindingImpl;
import cn.com.elrotor.mobile.xhnnews.databinding.FragmentNewsCategoryBindingImpl;
import cn.com.elrotor.mobile.xhnnews.databinding.ItemGcdtBindingImpl;
import cn.com.elrotor.mobile.xhnnews.databinding.ItemLeaderEditorBindingImpl;
import cn.com.elrotor.mobile.xhnnews.databinding.ItemReWenBindingImpl;
import cn.com.elrotor.mobile.xhnnews.databinding.ItemReWenHeaderBindingImpl;
import cn.com.elrotor.mobile.xhnnews.databinding.ItemSubReWenBindingImpl;
import cn.com.elrotor.mobile.xhnnews.databinding.NewsListItemBigPictureBindingImpl;
import cn.com.elrotor.mobile.xhnnews.databinding.NewsListItemCityViewBindingImpl;
import cn.com.elrotor.mobile.xhnnews.databinding.NewsListItemCommonBottomViewBindingImpl;
import cn.com.elrotor.mobile.xhnnews.databinding.NewsListItemLocalLeaderBindingImpl;
import cn.com.elrotor.mobile.xhnnews.databinding.NewsListItemNormalBindingImpl;
import cn.com.elrotor.mobile.xhnnews.databinding.NewsListItemTitleLabelBindingImpl;
import cn.com.elrotor.mobile.xhnnews.databinding.NewsListItemTopHeadViewBindingImpl;
import cn.com.elrotor.mobile.xhnnews.databinding.NewsListItemTopicSquareBindingImpl;
import cn.com.elrotor.mobile.xhnnews.databinding.NewsListItemTujiBindingImpl;
import cn.com.elrotor.mobile.xhnnews.databinding.NewsListItemWitnessBindingImpl;
import cn.com.elrotor.mobile.xhnnews.databinding.RecyclerviewItemPoiBindingImpl;
import cn.com.elrotor.mobile.xhnnews.databinding.TitleGridViewBindingImpl;
import cn.com.elrotor.mobile.xhnnews.databinding.XzzFragmentMvpNewsListBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids run from 1 to 22, each distinct and each matched by exactly one case in
   * getDataBinder. They must never be 0, because a missing key in the SparseIntArray reads as 0
   * and is treated as an unknown layout.
   */
  private static final int LAYOUT_ACTIVITYDINGYUESEARCH = 1;

  private static final int LAYOUT_ACTIVITYSECONDARYCOLUMN = 2;

  private static final int LAYOUT_FRAGMENTMVPNEWSLIST = 3;

  private static final int LAYOUT_FRAGMENTNEWSCATEGORY = 4;

  private static final int LAYOUT_ITEMGCDT = 5;

  private static final int LAYOUT_ITEMLEADEREDITOR = 6;

  private static final int LAYOUT_ITEMREWEN = 7;

  private static final int LAYOUT_ITEMREWENHEADER = 8;

  private static final int LAYOUT_ITEMSUBREWEN = 9;

  private static final int LAYOUT_NEWSLISTITEMBIGPICTURE = 10;

  private static final int LAYOUT_NEWSLISTITEMCITYVIEW = 11;

  private static final int LAYOUT_NEWSLISTITEMCOMMONBOTTOMVIEW = 12;

  private static final int LAYOUT_NEWSLISTITEMLOCALLEADER = 13;

  private static final int LAYOUT_NEWSLISTITEMNORMAL = 14;

  private static final int LAYOUT_NEWSLISTITEMTITLELABEL = 15;

  private static final int LAYOUT_NEWSLISTITEMTOPHEADVIEW = 16;

  private static final int LAYOUT_NEWSLISTITEMTOPICSQUARE = 17;

  private static final int LAYOUT_NEWSLISTITEMTUJI = 18;

  private static final int LAYOUT_NEWSLISTITEMWITNESS = 19;

  private static final int LAYOUT_RECYCLERVIEWITEMPOI = 20;

  private static final int LAYOUT_TITLEGRIDVIEW = 21;

  private static final int LAYOUT_XZZFRAGMENTMVPNEWSLIST = 22;

  /**
   * Keys are platform layout resource ids and values are the local ids above. The capacity of 22
   * equals the number of entries put below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(22);

  static {
    // The static block runs during class initialization, so the table is complete before any
    // method can read it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_dingyue_search, LAYOUT_ACTIVITYDINGYUESEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_secondary_column, LAYOUT_ACTIVITYSECONDARYCOLUMN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mvp_news_list, LAYOUT_FRAGMENTMVPNEWSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_news_category, LAYOUT_FRAGMENTNEWSCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_gcdt, LAYOUT_ITEMGCDT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_leader_editor, LAYOUT_ITEMLEADEREDITOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_re_wen, LAYOUT_ITEMREWEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_re_wen_header, LAYOUT_ITEMREWENHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_sub_re_wen, LAYOUT_ITEMSUBREWEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.news_list_item_big_picture, LAYOUT_NEWSLISTITEMBIGPICTURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.news_list_item_city_view, LAYOUT_NEWSLISTITEMCITYVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.news_list_item_common_bottom_view, LAYOUT_NEWSLISTITEMCOMMONBOTTOMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.news_list_item_local_leader, LAYOUT_NEWSLISTITEMLOCALLEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.news_list_item_normal, LAYOUT_NEWSLISTITEMNORMAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.news_list_item_title_label, LAYOUT_NEWSLISTITEMTITLELABEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.news_list_item_top_head_view, LAYOUT_NEWSLISTITEMTOPHEADVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.news_list_item_topic_square, LAYOUT_NEWSLISTITEMTOPICSQUARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.news_list_item_tuji, LAYOUT_NEWSLISTITEMTUJI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.news_list_item_witness, LAYOUT_NEWSLISTITEMWITNESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recyclerview_item_poi, LAYOUT_RECYCLERVIEWITEMPOI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.title_grid_view, LAYOUT_TITLEGRIDVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xzz_fragment_mvp_news_list, LAYOUT_XZZFRAGMENTMVPNEWSLIST);
  }

  /**
   * Overload for a layout with a single root view. It returns a new binding each call, or null
   * when the layout belongs to another module.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.item_gcdt yields 5. A layout id not listed above yields 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Unknown layouts skip the tag check entirely, so their views may be untagged without error.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root has no tag fails here with a RuntimeException, before any case
      // is chosen.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares its literal string with the tag using equals. A tag that is not a
      // String, or has a different suffix, therefore throws IllegalArgumentException and never
      // returns null.
      switch(localizedLayoutId) {
        // Worked path: a view from activity_dingyue_search tagged
        // "layout/activity_dingyue_search_0" maps to local id 1 and returns a new
        // ActivityDingyueSearchBindingImpl. The same view tagged "layout/item_gcdt_0" throws
        // instead.
        case  LAYOUT_ACTIVITYDINGYUESEARCH: {
          if("layout/activity_dingyue_search_0".equals(tag)) {
            return new ActivityDingyueSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_dingyue_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSECONDARYCOLUMN: {
          if("layout/activity_secondary_column_0".equals(tag)) {
            return new ActivitySecondaryColumnBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_secondary_column is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMVPNEWSLIST: {
          if("layout/fragment_mvp_news_list_0".equals(tag)) {
            return new FragmentMvpNewsListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mvp_news_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNEWSCATEGORY: {
          if("layout/fragment_news_category_0".equals(tag)) {
            return new FragmentNewsCategoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_news_category is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGCDT: {
          if("layout/item_gcdt_0".equals(tag)) {
            return new ItemGcdtBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_gcdt is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLEADEREDITOR: {
          if("layout/item_leader_editor_0".equals(tag)) {
            return new ItemLeaderEditorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_leader_editor is invalid. Received: " + tag);
        }
        // item_re_wen, item_re_wen_header and item_sub_re_wen are three separate layouts. Matching
        // is exact, so one layout's tag never satisfies another layout's case.
        case  LAYOUT_ITEMREWEN: {
          if("layout/item_re_wen_0".equals(tag)) {
            return new ItemReWenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_re_wen is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMREWENHEADER: {
          if("layout/item_re_wen_header_0".equals(tag)) {
            return new ItemReWenHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_re_wen_header is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSUBREWEN: {
          if("layout/item_sub_re_wen_0".equals(tag)) {
            return new ItemSubReWenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_sub_re_wen is invalid. Received: " + tag);
        }
        // From this case on, each news_list_item layout has its own local id, from 10 to 19, and
        // its own tag string.
        case  LAYOUT_NEWSLISTITEMBIGPICTURE: {
          if("layout/news_list_item_big_picture_0".equals(tag)) {
            return new NewsListItemBigPictureBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for news_list_item_big_picture is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWSLISTITEMCITYVIEW: {
          if("layout/news_list_item_city_view_0".equals(tag)) {
            return new NewsListItemCityViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for news_list_item_city_view is invalid. Received: " + tag);
        }
        // Like every other case, this one constructs its binding from the component and the view,
        // and passes on nothing else.
        case  LAYOUT_NEWSLISTITEMCOMMONBOTTOMVIEW: {
          if("layout/news_list_item_common_bottom_view_0".equals(tag)) {
            return new NewsListItemCommonBottomViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for news_list_item_common_bottom_view is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWSLISTITEMLOCALLEADER: {
          if("layout/news_list_item_local_leader_0".equals(tag)) {
            return new NewsListItemLocalLeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for news_list_item_local_leader is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWSLISTITEMNORMAL: {
          if("layout/news_list_item_normal_0".equals(tag)) {
            return new NewsListItemNormalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for news_list_item_normal is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWSLISTITEMTITLELABEL: {
          if("layout/news_list_item_title_label_0".equals(tag)) {
            return new NewsListItemTitleLabelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for news_list_item_title_label is invalid. Received: " + tag);
        }
        // The case for local id 16 accepts only the "_0" tag of the top-head layout.
        case  LAYOUT_NEWSLISTITEMTOPHEADVIEW: {
          if("layout/news_list_item_top_head_view_0".equals(tag)) {
            return new NewsListItemTopHeadViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for news_list_item_top_head_view is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWSLISTITEMTOPICSQUARE: {
          if("layout/news_list_item_topic_square_0".equals(tag)) {
            return new NewsListItemTopicSquareBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for news_list_item_topic_square is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWSLISTITEMTUJI: {
          if("layout/news_list_item_tuji_0".equals(tag)) {
            return new NewsListItemTujiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for news_list_item_tuji is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWSLISTITEMWITNESS: {
          if("layout/news_list_item_witness_0".equals(tag)) {
            return new NewsListItemWitnessBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for news_list_item_witness is invalid. Received: " + tag);
        }
        // recyclerview_item_poi is local id 20. Its tag must keep the same spelling as its key in
        // InnerLayoutIdLookup.
        case  LAYOUT_RECYCLERVIEWITEMPOI: {
          if("layout/recyclerview_item_poi_0".equals(tag)) {
            return new RecyclerviewItemPoiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for recyclerview_item_poi is invalid. Received: " + tag);
        }
        case  LAYOUT_TITLEGRIDVIEW: {
          if("layout/title_grid_view_0".equals(tag)) {
            return new TitleGridViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for title_grid_view is invalid. Received: " + tag);
        }
        // This layout is separate from fragment_mvp_news_list, id 22 against id 3, and each checks
        // its own tag.
        case  LAYOUT_XZZFRAGMENTMVPNEWSLIST: {
          if("layout/xzz_fragment_mvp_news_list_0".equals(tag)) {
            return new XzzFragmentMvpNewsListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for xzz_fragment_mvp_news_list is invalid. Received: " + tag);
        }
      }
    }
    // Only unknown layout ids get here. Every local id from 1 to 22 has a case that either returns
    // or throws.
    return null;
  }

  /**
   * Overload for layouts that inflate to several root views. A null or empty array returns null
   * before any lookup.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same lookup as the single-view overload, so a layout from another module also ends
    // in null here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read. The other views in the array are not examined.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so a known layout with a tagged first view also returns null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Inverse of the tag check in getDataBinder. For example, "layout/news_list_item_tuji_0" returns
   * R.layout.news_list_item_tuji.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 before the map is touched, and any tag missing from the map also
    // returns 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Known ids are 0 for "_all", 1 for "commonBottomViewModel" and 2 for "viewModel". Any other id
   * returns null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a fresh list of three new mapper instances on every call, in the order shown: the
   * androidx base-adapters mapper, the base-package mapper, and the common-module mapper.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new cn.com.elrotor.mobile.base.DataBinderMapperImpl());
    result.add(new cn.com.elrotor.mobile.common.DataBinderMapperImpl());
    return result;
  }

  /**
   * This holder is initialized on the first call to convertBrIdToString. The capacity of 4 is only
   * an initial size, and three ids are stored.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "commonBottomViewModel");
      sKeys.put(2, "viewModel");
    }
  }

  /**
   * Each key must match, character for character, the string tested by the corresponding case in
   * getDataBinder. Adding a layout takes four matching edits: a local-id constant, an
   * INTERNAL_LAYOUT_ID_LOOKUP entry, a switch case and a key here.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(22);

    static {
      // Keys follow "layout/<resource name>_0", and each value is the resource id of the layout in
      // that key.
      sKeys.put("layout/activity_dingyue_search_0", R.layout.activity_dingyue_search);
      sKeys.put("layout/activity_secondary_column_0", R.layout.activity_secondary_column);
      sKeys.put("layout/fragment_mvp_news_list_0", R.layout.fragment_mvp_news_list);
      sKeys.put("layout/fragment_news_category_0", R.layout.fragment_news_category);
      sKeys.put("layout/item_gcdt_0", R.layout.item_gcdt);
      sKeys.put("layout/item_leader_editor_0", R.layout.item_leader_editor);
      sKeys.put("layout/item_re_wen_0", R.layout.item_re_wen);
      sKeys.put("layout/item_re_wen_header_0", R.layout.item_re_wen_header);
      sKeys.put("layout/item_sub_re_wen_0", R.layout.item_sub_re_wen);
      sKeys.put("layout/news_list_item_big_picture_0", R.layout.news_list_item_big_picture);
      sKeys.put("layout/news_list_item_city_view_0", R.layout.news_list_item_city_view);
      sKeys.put("layout/news_list_item_common_bottom_view_0", R.layout.news_list_item_common_bottom_view);
      sKeys.put("layout/news_list_item_local_leader_0", R.layout.news_list_item_local_leader);
      sKeys.put("layout/news_list_item_normal_0", R.layout.news_list_item_normal);
      sKeys.put("layout/news_list_item_title_label_0", R.layout.news_list_item_title_label);
      sKeys.put("layout/news_list_item_top_head_view_0", R.layout.news_list_item_top_head_view);
      sKeys.put("layout/news_list_item_topic_square_0", R.layout.news_list_item_topic_square);
      sKeys.put("layout/news_list_item_tuji_0", R.layout.news_list_item_tuji);
      sKeys.put("layout/news_list_item_witness_0", R.layout.news_list_item_witness);
      sKeys.put("layout/recyclerview_item_poi_0", R.layout.recyclerview_item_poi);
      sKeys.put("layout/title_grid_view_0", R.layout.title_grid_view);
      sKeys.put("layout/xzz_fragment_mvp_news_list_0", R.layout.xzz_fragment_mvp_news_list);
    }
  }
}
