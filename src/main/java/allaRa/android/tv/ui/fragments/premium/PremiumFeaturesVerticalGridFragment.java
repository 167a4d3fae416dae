/*
 * Lays out the premium feature list as a single column and keeps the focused row at the vertical
 * middle of the grid. The parent's fixed-width grid alignment is applied first.
 */
package allaRa.android.tv.ui.fragments.premium;

import androidx.leanback.widget.VerticalGridView;

import androidx.leanback.widget.VerticalGridPresenter;

import allaRa.android.tv.ui.fragments.FullFixedWidthVerticalGridFragment;

public class PremiumFeaturesVerticalGridFragment extends FullFixedWidthVerticalGridFragment
{
    @Override
    public void alignGrid(VerticalGridView grid)
    {
        super.alignGrid(grid);

        // No-edge alignment with a 0 pixel offset at 50 percent keeps the selected item at the
        // centre line of the grid, including the first and last rows.
        grid.setWindowAlignment(VerticalGridView.WINDOW_ALIGN_NO_EDGE);
        grid.setWindowAlignmentOffset(0);
        grid.setWindowAlignmentOffsetPercent(50f);
    }

    @Override
    public void configurePresenter(VerticalGridPresenter presenter)
    {
        presenter.setNumberOfColumns(1);
        presenter.setNumberOfColumns(1);
    }
}
