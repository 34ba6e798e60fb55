/*
 * Checks that the tab strip, given a custom tab layout, normal and selected colours and title
 * styling turned on, shows the pager's current page title in red bold while the other tabs stay
 * grey and not bold. A minimal three-page adapter supplies titles built from the position. Its
 * pages are empty Views that are added to and removed from the container.
 */
package cn.com.elrotor.mobile.base.widget.smarttablayout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MySmartTabLayoutTest {

    /**
     * Looks up a tab's title by the text1 id that setCustomTabView was given.
     */
    private static TextView title(MySmartTabLayout tabs, int i) {
        return tabs.getTabAt(i).findViewById(android.R.id.text1);
    }

    /**
     * A null typeface counts as not bold; otherwise the BOLD bit of the style decides.
     */
    private static boolean bold(TextView title) {
        return title.getTypeface() != null && (title.getTypeface().getStyle() & Typeface.BOLD) != 0;
    }

    @Test
    public void selectedTitleTakesSelectedColorAndBold() {
        ViewPager pager = new ViewPager(RuntimeEnvironment.getApplication());
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 3;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return "栏目" + position;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // The page view itself is returned as the key, so isViewFromObject can compare by
                // identity.
                View page = new View(container.getContext());
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        MySmartTabLayout tabs = new MySmartTabLayout(RuntimeEnvironment.getApplication());
        // The arguments are the tab layout, the id of its title view, then the normal and selected
        // colours asserted below.
        tabs.setCustomTabView(android.R.layout.simple_list_item_1, android.R.id.text1, Color.GRAY, Color.RED);
        tabs.setChangeTitleStyleEnable(true);
        tabs.setViewPager(pager);
        // setViewPager is called twice in a row, so the assertions also show that a repeated call
        // leaves the tabs working.
        tabs.setViewPager(pager);

        // Passing false switches without smooth scrolling, so the selection is in place at once.
        pager.setCurrentItem(2, false);
        assertEquals("栏目2", title(tabs, 2).getText().toString());
        assertEquals(Color.RED, title(tabs, 2).getCurrentTextColor());
        assertTrue(bold(title(tabs, 2)));
        // Tab 0 was the pager's starting page, so this also shows the selected style was removed
        // when page 2 was chosen.
        assertEquals(Color.GRAY, title(tabs, 0).getCurrentTextColor());
        assertFalse(bold(title(tabs, 0)));
    }
}
