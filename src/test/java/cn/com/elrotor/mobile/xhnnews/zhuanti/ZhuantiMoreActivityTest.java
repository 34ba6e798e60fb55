/*
 * Checks that the tag news list screen shows its title from the intent, loads the tag's whole list
 * through the news list fragment, and finishes on the back button.
 */
package cn.com.elrotor.mobile.xhnnews.zhuanti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.TestBackend;
import cn.com.elrotor.mobile.xhnnews.R;
import cn.com.elrotor.mobile.xhnnews.newslist.NewsListRoutes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ZhuantiMoreActivityTest {

    @Test
    public void showsTheNewsListOfTheTag() {
        // NewsListRoutes.start gives the application with the news routes set up and the test
        // backend serving.
        Application app = NewsListRoutes.start();
        Intent intent = new Intent(app, ZhuantiMoreActivity.class).putExtra("title", "春耕春播").putExtra("id", "302").putExtra("from", "0");
        ZhuantiMoreActivity activity = Robolectric.buildActivity(ZhuantiMoreActivity.class, intent).setup().get();
        assertEquals("春耕春播", ((TextView) activity.findViewById(R.id.common_center)).getText().toString());
        // The list sits inside the news list fragment, so it is found through that fragment's
        // view.
        RecyclerView list = activity.findViewById(R.id.news_list_fragment_id).findViewById(R.id.recyclerview);
        // the tag's seven news, not only the five its group on the topic screen shows
        assertTrue(TestBackend.waitFor(() -> list.getAdapter().getItemCount() == 7));
        // The left header button closes the screen.
        activity.findViewById(R.id.common_left).performClick();
        assertTrue(activity.isFinishing());
    }
}
