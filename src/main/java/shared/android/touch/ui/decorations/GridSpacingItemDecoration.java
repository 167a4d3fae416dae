/*
 * Sets each cell's offsets from its column so that every column gets the same total width of
 * spacing.
 */
package shared.android.touch.ui.decorations;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Even spacing between the cells of a grid of {@code spanCount} columns, and at its edges when asked. */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int spanCount;
    private final int spacing;
    private final boolean includeEdge;

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;
        int s = spacing;
        if (includeEdge) {
            // With edges, spanCount 3 and spacing 12 give left/right offsets of 12/4, 8/8 and 4/12
            // for columns 0 to 2; only the first row gets a top offset, and every cell gets a
            // bottom one.
            outRect.set(s - column * s / spanCount, position < spanCount ? s : 0, (column + 1) * s / spanCount, s);
        } else {
            // Without edges the same grid gives 0/8, 4/4 and 8/0, and only rows after the first
            // get the top offset.
            outRect.set(column * s / spanCount, position >= spanCount ? s : 0, s - (column + 1) * s / spanCount, 0);
        }
    }
}
