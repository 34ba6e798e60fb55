/*
 * Checks that NoScrollViewPager ignores a finger swipe after setScrollable(false) and pages on the
 * same swipe after setScrollable(true). A three-page adapter of plain views is attached, and the
 * pager is measured and laid out at 480×800 by hand so that it has a width to page across.
 */
package cn.com.elrotor.mobile.base.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NoScrollViewPagerTest {

    /**
     * Builds a left drag: down at x 400, then eight moves of 40 px each, 10 ms apart, ending at x
     * 80, then up there at 90 ms. The 320 px drag covers two thirds of the 480 px page width.
     */
    private static void swipeLeft(View view) {
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 400, 300, 0));
        for (int i = 1; i <= 8; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 10, MotionEvent.ACTION_MOVE, 400 - i * 40, 300, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 90, MotionEvent.ACTION_UP, 80, 300, 0));
    }

    @Test
    public void swipeIgnoredOnlyWhileNotScrollable() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NoScrollViewPager pager = new NoScrollViewPager(activity);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 3;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // instantiateItem returns the page view itself, so a view matches its object only
                // by identity.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View page = new View(container.getContext());
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        activity.setContentView(pager);
        // Measured and laid out by hand, since the pager needs a real width before a drag can page
        // it.
        pager.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 480, 800);

        pager.setScrollable(false);
        swipeLeft(pager);
        // With scrolling off, the same swipe leaves the pager on page 0.
        assertEquals(0, pager.getCurrentItem());

        pager.setScrollable(true);
        swipeLeft(pager);
        // With scrolling on, it moves exactly one page, from 0 to 1.
        assertEquals(1, pager.getCurrentItem());
    }
}
