/*
 * Adds fixed spacing after every item: the horizontal amount to its right and the vertical amount
 * below it, with nothing on the left or top.
 */
package allaRa.android.touchDevice.ui.decorations;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int horizontal;
    private final int vertical;

    public SpacingItemDecoration(int horizontal, int vertical) {
        this.horizontal = horizontal;
        this.vertical = vertical;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // No position is checked, so the last item also gets the trailing spacing.
        outRect.set(0, 0, horizontal, vertical);
    }
}
