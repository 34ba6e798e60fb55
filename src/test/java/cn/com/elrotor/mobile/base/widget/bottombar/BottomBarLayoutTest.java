/*
 * Checks the bottom bar's selection behaviour. Items built through the Builder are added, init()
 * selects the first one, and the listener receives (previous, current) index pairs. The first test
 * clicks, re-selects and switches items, then checks each item's selected flag and the selected
 * title colour. The second removes every item from a bar whose selection was 2 and rebuilds it
 * with two items, expecting the selection to restart at index 0 with previous -1.
 */
package cn.com.elrotor.mobile.base.widget.bottombar;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import cn.com.elrotor.mobile.base.R;

@RunWith(RobolectricTestRunner.class)
public class BottomBarLayoutTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Builds an item with grey normal and red selected title colours; the two -1 arguments to
     * create are the same for every item, and only the title changes.
     */
    private BottomBarItem item(String title) {
        return new BottomBarItem.Builder(context)
                .titleNormalColor(android.R.color.darker_gray)
                .titleSelectedColor(android.R.color.holo_red_dark)
                .create(-1, -1, title);
    }

    @Test
    public void listenerGetsSelectionAndOnlyThatItemIsSelected() {
        BottomBarLayout bar = new BottomBarLayout(context);
        List<int[]> calls = new ArrayList<>();
        // Each callback is stored as {previous, current}, so calls.get(n) is the nth selection
        // change in order.
        bar.setOnItemSelectedListener((item, previous, current) -> calls.add(new int[]{previous, current}));
        for (String title : new String[]{"首页", "新闻", "电视"}) {
            bar.addItem(item(title));
        }
        bar.init();
        // init() reports the first item as selected, with -1 as previous because nothing was
        // selected before.
        assertArrayEquals(new int[]{-1, 0}, calls.get(0));

        bar.getBottomItem(2).performClick();
        assertArrayEquals(new int[]{0, 2}, calls.get(1));
        for (int i = 0; i < 3; i++) {
            assertEquals(i == 2, bar.getBottomItem(i).isSelected());
        }
        TextView title = bar.getBottomItem(2).findViewById(R.id.bottom_bar_title);
        // The colour resource is resolved through the context so it can be compared with the
        // TextView's current colour.
        assertEquals(context.getColor(android.R.color.holo_red_dark), title.getCurrentTextColor());

        // the current item again: no new selection
        bar.setCurrentItem(2);
        assertEquals(2, calls.size());
        bar.setCurrentItem(1);
        assertArrayEquals(new int[]{2, 1}, calls.get(2));
        assertFalse(bar.getBottomItem(2).isSelected());
    }

    @Test
    public void rebuildWithFewerItemsSelectsFirst() {
        BottomBarLayout bar = new BottomBarLayout(context);
        for (int i = 0; i < 3; i++) {
            bar.addItem(item("t" + i));
        }
        bar.init();
        bar.setCurrentItem(2);
        List<int[]> calls = new ArrayList<>();
        // The listener is attached only after the first selection, so only the rebuild's callback
        // is recorded.
        bar.setOnItemSelectedListener((item, previous, current) -> calls.add(new int[]{previous, current}));
        // Removing from the last index down keeps the indices of the items not yet removed valid.
        for (int i = bar.getChildCount() - 1; i >= 0; i--) {
            bar.removeItem(i);
        }
        bar.addItem(item("a"));
        bar.addItem(item("b"));
        bar.init();
        // Previous is -1 again, not 2, even though index 2 was selected before the rebuild.
        assertArrayEquals(new int[]{-1, 0}, calls.get(0));
        assertTrue(bar.getBottomItem(0).isSelected());
    }
}
