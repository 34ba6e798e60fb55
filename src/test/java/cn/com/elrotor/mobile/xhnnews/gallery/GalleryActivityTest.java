/*
 * Robolectric test of GalleryActivity. News "1001" loads two pictures into a pager whose caption
 * shows position, count and picture title, plus a description line when there is one. News "1002"
 * has no pictures and shows the empty tip.
 */
package cn.com.elrotor.mobile.xhnnews.gallery;

import static cn.com.elrotor.mobile.xhnnews.column.SecondaryColumnActivityTest.start;
import static cn.com.elrotor.mobile.xhnnews.newslist.NewsListRoutes.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import cn.com.elrotor.mobile.xhnnews.R;

import backend.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GalleryActivityTest {

    @Test
    public void pagesThroughTheNewsGalleryOrShowsEmpty() {
        GalleryActivity gallery = start(GalleryActivity.class, "ID", "1001", "title", "春耕", "classid", "2", "zt", "0");
        ViewPager pager = gallery.findViewById(R.id.gallery_pager);
        TextView text = gallery.findViewById(R.id.gallery_text);
        assertTrue(TestBackend.waitFor(() -> pager.getAdapter().getCount() == 2));
        // Caption is "1/2", two spaces, the title, then the description on a new line. The second
        // picture's caption ends after its title.
        assertEquals("1/2  田间\n农民在田间劳作", text.getText().toString());
        pager.setCurrentItem(1);
        assertEquals("2/2  农机", text.getText().toString());

        GalleryActivity none = start(GalleryActivity.class, "ID", "1002", "classid", "2");
        assertTrue(TestBackend.waitFor(() -> shown(none.getWindow().getDecorView(), R.id.tips_empty)));
    }
}
