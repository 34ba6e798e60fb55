/*
 * Checks the offsets SpaceItemDecoration(10, 4, orientation) gives three laid-out items. In a
 * vertical list only position 0 gets 10 px on top, while every item gets 4 px at the bottom; in a
 * horizontal list the same numbers apply to left and right. layOut builds a RecyclerView with a
 * three-item adapter of 50×50 views and lays it out at 500×500 so all items become children.
 * offsets then asks the layout manager for each child's decoration insets.
 */
package cn.com.elrotor.mobile.base.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SpaceItemDecorationTest {

    @Test
    public void onlyTheFirstItemGetsTheStartSpaceInBothOrientations() {
        RecyclerView vertical = layOut(RecyclerView.VERTICAL, SpaceItemDecoration.DECORATION_VERTICAL);
        RecyclerView horizontal = layOut(RecyclerView.HORIZONTAL, SpaceItemDecoration.DECORATION_HORIZONTAL);

        for (int i = 0; i < 3; i++) {
            Rect v = offsets(vertical, i);
            // For example, positions 0, 1 and 2 get tops of 10, 0 and 0, and bottoms of 4 each.
            assertEquals(i == 0 ? 10 : 0, v.top);
            assertEquals(4, v.bottom);
            Rect h = offsets(horizontal, i);
            assertEquals(i == 0 ? 10 : 0, h.left);
            assertEquals(4, h.right);
        }
    }

    private static Rect offsets(RecyclerView recyclerView, int position) {
        Rect rect = new Rect();
        // The layout manager fills the rect with the sum of all decorations' offsets, here just
        // the one. The child index equals the adapter position because all three items fit without
        // scrolling.
        recyclerView.getLayoutManager().calculateItemDecorationsForChild(recyclerView.getChildAt(position), rect);
        return rect;
    }

    private static RecyclerView layOut(int orientation, int decoration) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView recyclerView = new RecyclerView(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, orientation, false));
        recyclerView.addItemDecoration(new SpaceItemDecoration(10, 4, decoration));
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View view = new View(parent.getContext());
                // Three 50 px items take 150 px of the 500, so every item is laid out and none is
                // recycled.
                view.setLayoutParams(new RecyclerView.LayoutParams(50, 50));
                return new RecyclerView.ViewHolder(view) { };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 3;
            }
        });
        activity.setContentView(recyclerView);
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY));
        // Layout is what creates the child views; without it, getChildAt would return null.
        recyclerView.layout(0, 0, 500, 500);
        return recyclerView;
    }
}
