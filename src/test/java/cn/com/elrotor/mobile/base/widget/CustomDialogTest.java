/*
 * Checks CustomDialog as a list of options anchored to the bottom of the window. Rows show the
 * given strings; the row at the given default position (0 when none is given) uses the app colour
 * and the others the normal text colour. A tap moves the highlight at once but reaches the
 * listener only after 100 ms of looper time. show idles the main looper so the list has laid out
 * its rows before any child is read.
 */
package cn.com.elrotor.mobile.base.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.Gravity;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.elrotor.mobile.base.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CustomDialogTest {

    /**
     * Positions the dialog reports to its listener, collected through clicked::add.
     */
    private final List<Integer> clicked = new ArrayList<>();

    private ListView show(CustomDialog dialog) {
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog.findViewById(R.id.custom_dialog_list);
    }

    private int color(ListView list, int row) {
        // Rows are the ListView's children, so the index equals the position only while every row
        // is on screen, as with these short lists.
        return ((TextView) list.getChildAt(row).findViewById(R.id.custom_dialog_item_name)).getCurrentTextColor();
    }

    @Test
    public void listsItemsAtTheBottomHighlightsTheDefaultAndReportsTheTappedRow() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CustomDialog dialog = new CustomDialog(activity, new String[]{"拍照", "相册", "取消"}, clicked::add, 1);
        ListView list = show(dialog);

        assertTrue(dialog.isShowing());
        assertEquals(Gravity.BOTTOM, dialog.getWindow().getAttributes().gravity);
        assertEquals(3, list.getChildCount());
        // The row view itself is cast to TextView, so the row's root is the name view; color finds
        // it by its own id.
        assertEquals("相册", ((TextView) list.getChildAt(1)).getText().toString());
        int appColor = activity.getResources().getColor(R.color.appColor);
        int normal = activity.getResources().getColor(R.color.text_normal);
        assertEquals(normal, color(list, 0));
        assertEquals(appColor, color(list, 1));

        // Position 2, the third row, is tapped; its id is passed as 2 as well.
        list.performItemClick(list.getChildAt(2), 2, 2);
        shadowOf(Looper.getMainLooper()).idle();
        // the tapped row is highlighted at once, the listener hears of it 100 ms later
        assertEquals(appColor, color(list, 2));
        assertEquals(normal, color(list, 1));
        assertTrue(clicked.isEmpty());
        // The 100 ms of looper time runs the delayed callback, which reports position 2.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(List.of(2), clicked);
    }

    @Test
    public void firstRowIsHighlightedUnlessAPositionIsGiven() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ListView list = show(new CustomDialog(activity, new String[]{"a", "b"}, clicked::add));

        assertEquals(activity.getResources().getColor(R.color.appColor), color(list, 0));
        assertEquals(activity.getResources().getColor(R.color.text_normal), color(list, 1));
    }
}
