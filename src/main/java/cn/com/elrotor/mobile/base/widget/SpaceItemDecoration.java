/*
 * Adds pixel gaps around RecyclerView items: the item at adapter position 0 gets startSpace before
 * it, and every item gets endSpace after it.
 */
package cn.com.elrotor.mobile.base.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    public static final int DECORATION_VERTICAL = 0;
    public static final int DECORATION_HORIZONTAL = 1;

    // 开始位置的距离
    int startSpace;
    //结束位置的距离
    int endSpace;

    /**
     * DECORATION_VERTICAL uses top and bottom, DECORATION_HORIZONTAL left and right; any other
     * value leaves the offsets set by the superclass.
     */
    int mDecoration;

    /**
     * @param startSpace 间隔(px)
     * @param endSpace 间隔(px)
     */
    public SpaceItemDecoration(int startSpace, int endSpace, int decoration) {
        this.startSpace = startSpace;
        this.endSpace = endSpace;
        this.mDecoration = decoration;
    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        switch (mDecoration) {
            case DECORATION_VERTICAL:
                // With startSpace 10 and endSpace 4 in a vertical list, item 0 gets top 10 and
                // bottom 4, and later items get only bottom 4.
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.top = startSpace;
                }
                outRect.bottom = endSpace;
                break;
            case DECORATION_HORIZONTAL:
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.left = startSpace;
                }
                outRect.right = endSpace;

                break;
        }

    }

}
