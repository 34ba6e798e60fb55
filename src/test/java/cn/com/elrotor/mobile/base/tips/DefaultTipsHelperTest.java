/*
 * Covers the two ways DefaultTipsHelper shows an error over a target view. With a LinearLayout
 * parent and showError(true, ...), the target ends up inside a new container placed in the parent
 * along with the tips views; loading is hidden, the message is shown, and retry runs the refresh
 * callback and hides the error. With a FrameLayout parent and showError(false, ...), the target
 * keeps its parent and an error bar showing the default load-fail text appears instead; tapping it
 * refreshes and hides the bar's container.
 */
package cn.com.elrotor.mobile.base.tips;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.elrotor.mobile.base.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DefaultTipsHelperTest {

    /**
     * Counts runs of the refresh lambda; JUnit makes a new instance for each test, so it starts at
     * 0.
     */
    private int refreshes;

    /**
     * The target is attached and its parent set as the content view, so activity.findViewById can
     * reach the tips views the helper adds around it.
     */
    private View target(Activity activity, android.view.ViewGroup parent) {
        View target = new View(activity);
        parent.addView(target);
        activity.setContentView(parent);
        return target;
    }

    @Test
    public void wholeViewErrorShowsTheMessageAndItsRetryCallsRefresh() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout parent = new LinearLayout(activity);
        View target = target(activity, parent);
        DefaultTipsHelper tips = new DefaultTipsHelper(activity, target, () -> refreshes++);

        tips.showLoading(true);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tips_loading).getVisibility());
        tips.showError(true, "网络连接失败");
        // the target stays in the page, wrapped together with the tips
        assertSame(parent, target.getParent().getParent());
        // Showing the error hides the loading view that showLoading had made visible.
        assertEquals(View.GONE, activity.findViewById(R.id.tips_loading).getVisibility());
        assertEquals("网络连接失败", ((TextView) activity.findViewById(R.id.tips_error_message)).getText().toString());

        activity.findViewById(R.id.tips_retry).performClick();
        assertEquals(1, refreshes);
        // The retry runs the callback exactly once and takes the whole-view error down.
        assertEquals(View.GONE, activity.findViewById(R.id.tips_error).getVisibility());
    }

    @Test
    public void errorOverContentIsABarWhoseTapRetries() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout parent = new FrameLayout(activity);
        View target = target(activity, parent);
        DefaultTipsHelper tips = new DefaultTipsHelper(activity, target, () -> refreshes++);

        // With an empty message, the bar falls back to the tips_load_fail string.
        tips.showError(false, "");
        TextView bar = activity.findViewById(R.id.tips_error_bar);
        // Unlike the whole-view case, the target is not wrapped here.
        assertSame(parent, target.getParent());
        assertEquals(View.GONE, activity.findViewById(R.id.tips_error).getVisibility());
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(activity.getString(R.string.tips_load_fail), bar.getText().toString());

        bar.performClick();
        assertEquals(1, refreshes);
        // It is the bar's container that is hidden, not just the bar itself.
        assertEquals(View.GONE, ((View) bar.getParent()).getVisibility());
    }
}
