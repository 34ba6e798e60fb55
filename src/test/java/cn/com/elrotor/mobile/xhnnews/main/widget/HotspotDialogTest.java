/*
 * Checks two behaviours of HotspotDialog under Robolectric. First, computeFittedSize must shrink
 * three image shapes into a box that keeps each image's ratio and fits the current screen. Second,
 * showBitmap must size the dialog window to that same box, and the close button must dismiss the
 * dialog without calling onHotspotClick.
 */
package cn.com.elrotor.mobile.xhnnews.main.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.WindowManager;

import cn.com.elrotor.mobile.base.util.Tools;
import cn.com.elrotor.mobile.xhnnews.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HotspotDialogTest {
    /**
     * JUnit makes a new instance for each test method, so each test gets its own activity; its
     * screen size is the basis of every expected value below.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void fittedSizeKeepsTheRatioInsideTheScreen() {
        int screenWidth = Tools.get_screenWidth(activity);
        int screenHeight = Tools.get_screenHeight(activity);
        // 1080 宽的设计图按屏宽缩放；过宽、过高的图再缩到屏内
        double[][] images = {{540, 960}, {2160, 540}, {1080, 4320}};
        for (double[] image : images) {
            double[] size = HotspotDialog.Companion.computeFittedSize(activity, image[0], image[1]);
            assertTrue(size[0] <= screenWidth && size[1] <= screenHeight);
            // The tolerance is 1e-9 because the sizes are doubles: for 540x960 the returned width
            // over height must equal 540/960 = 0.5625.
            assertEquals(image[0] / image[1], size[0] / size[1], 1e-9);
        }
        // 540 is half of 1080, so a 540-wide image comes out at half the screen width.
        assertEquals(screenWidth / 2.0, HotspotDialog.Companion.computeFittedSize(activity, 540, 960)[0], 1e-9);
        assertEquals(screenWidth, HotspotDialog.Companion.computeFittedSize(activity, 2160, 540)[0], 1e-9);
        assertEquals(screenHeight, HotspotDialog.Companion.computeFittedSize(activity, 1080, 4320)[1], 1e-9);
    }

    @Test
    public void showBitmapSizesTheWindowAndCloseDismisses() {
        boolean[] clicked = {false};
        // The anonymous subclass only records whether onHotspotClick ran, so the close tap can be
        // shown not to count as a hotspot tap.
        HotspotDialog dialog = new HotspotDialog(activity) {
            @Override
            protected void onHotspotClick() {
                clicked[0] = true;
            }
        };
        dialog.showBitmap(Bitmap.createBitmap(540, 960, Bitmap.Config.ARGB_8888));
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        double[] size = HotspotDialog.Companion.computeFittedSize(activity, 540, 960);
        // The window layout params hold ints, so the expected box is truncated by the cast, not
        // rounded.
        assertEquals((int) size[0], params.width);
        assertEquals((int) size[1], params.height);
        // Tapping the close view must both dismiss the dialog and leave the clicked flag false.
        dialog.findViewById(R.id.hotspots_close).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(clicked[0]);
    }
}
