/*
 * Inflates layouts from the app, common and news modules through DataBindingUtil and checks that
 * each binding exposes the right views. It checks that a news row binds its view model into both
 * its own views and an included bottom binding. It also checks that binding a view rejects a
 * missing or foreign layout tag and that an unmapped layout gives no binding.
 */
package com.evnedor.wxhn.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import cn.com.elrotor.mobile.common.databinding.ActivityWebPageBinding;
import cn.com.elrotor.mobile.xhnnews.BR;
import cn.com.elrotor.mobile.xhnnews.databinding.NewsListItemCommonBottomViewBindingImpl;
import cn.com.elrotor.mobile.xhnnews.databinding.NewsListItemBinding;
import cn.com.elrotor.mobile.xhnnews.newslist.views.CommonBottomViewModel;
import cn.com.elrotor.mobile.xhnnews.newslist.views.NewsListItemViewModel;

import com.evnedor.wxhn.activity.databinding.ActivityMainBinding;
import com.evnedor.wxhn.activity.databinding.ActivityMainV2Binding;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DataBinderMapperImplTest {

    private Activity activity;
    private LayoutInflater inflater;

    @Before
    public void setUp() {
        // A bare resumed Activity supplies the context and the inflater shared by both tests.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        inflater = LayoutInflater.from(activity);
    }

    @Test
    public void inflateGivesEachModulesBindingWithItsViews() {
        ActivityMainBinding main = DataBindingUtil.inflate(inflater, R.layout.activity_main, null, false);
        assertSame(main.flContent, main.getRoot().findViewById(R.id.fl_content));
        assertSame(main.bottomBar, main.getRoot().findViewById(R.id.bottom_bar));
        // getBinding on the root returns the same binding object that inflate created.
        assertSame(main, DataBindingUtil.getBinding(main.getRoot()));

        ActivityMainV2Binding v2 = ActivityMainV2Binding.inflate(inflater);
        // In activity_main_v2 the root itself is the frame layout field.
        assertSame(v2.frameLayout, v2.getRoot());
        assertEquals(R.id.viewpage_id, v2.viewPager.getId());

        ActivityWebPageBinding web = DataBindingUtil.inflate(inflater, cn.com.elrotor.mobile.common.R.layout.activity_web_page, null, false);
        assertSame(web.webPageSmartLayout, web.webView.getParent());
        assertSame(web.commonLeft, web.getRoot().findViewById(R.id.common_left));

        // the row shows its view model, the included bottom line binds through its own binding
        NewsListItemBinding row = DataBindingUtil.inflate(inflater, cn.com.elrotor.mobile.xhnnews.R.layout.news_list_item_title_label, null, false);
        assertTrue(row.commonBottom instanceof NewsListItemCommonBottomViewBindingImpl);
        NewsListItemViewModel item = new NewsListItemViewModel();
        item.title = "标题";
        item.commonBottomViewModel = new CommonBottomViewModel();
        item.commonBottomViewModel.source = "来源";
        item.commonBottomViewModel.time = "10:00";
        item.commonBottomViewModel.commentCount = 3;
        // setVariable returns false for a variable this layout does not declare and true for
        // viewModel.
        assertFalse(row.setVariable(BR.commonBottomViewModel, item));
        assertTrue(row.setVariable(BR.viewModel, item));
        // Bindings are applied only when executed, so the texts below depend on this call.
        row.executePendingBindings();
        assertEquals("标题", row.tvTitle.getText().toString());
        assertEquals("来源", row.commonBottom.tvSource.getText().toString());
        assertEquals("10:00", row.commonBottom.tvTime.getText().toString());
        // The comment count 3 is shown with the suffix 评论 as "3评论".
        assertEquals("3评论", row.commonBottom.tvComment.getText().toString());
        // Nothing is left pending once the bindings have been executed.
        assertFalse(row.hasPendingBindings());
    }

    @Test
    public void mapperRejectsViewsWithoutTheLayoutTag() {
        try {
            // A view with no tag is refused with a RuntimeException.
            ActivityMainV2Binding.bind(new FrameLayout(activity));
            fail();
        } catch (RuntimeException e) {
            assertEquals("view must have a tag", e.getMessage());
        }
        View other = new FrameLayout(activity);
        // A tag naming another layout is refused with an IllegalArgumentException naming
        // activity_main_v2.
        other.setTag("layout/activity_splash_0");
        try {
            ActivityMainV2Binding.bind(other);
            fail();
        } catch (IllegalArgumentException e) {
            assertTrue(e.getMessage().startsWith("The tag for activity_main_v2 is invalid"));
        }
        // a layout no mapper knows gives no binding
        assertNull(DataBindingUtil.inflate(inflater, cn.com.elrotor.mobile.base.R.layout.custom_dialog_item, null, false));
    }
}
