/*
 * Builds its own grid presenter in onCreate and lets a subclass adjust it through
 * configurePresenter before installing it. Once the view exists, the subclass gets the grid view
 * through alignGrid. Both hooks do little by default: a single column and no alignment.
 */
package allaRa.android.tv.ui.fragments;

import android.os.Bundle;
import android.view.View;

import androidx.leanback.app.VerticalGridSupportFragment;
import androidx.leanback.widget.VerticalGridPresenter;
import androidx.leanback.widget.VerticalGridView;

/**
 * A vertical grid whose presenter a subclass configures in {@link #configurePresenter} and whose
 * grid view it aligns in {@link #alignGrid}.
 */
public class FullFixedWidthVerticalGridFragment extends VerticalGridSupportFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VerticalGridPresenter gridPresenter = new VerticalGridPresenter();
        // Configuration runs before setGridPresenter, so the settings are in place when the
        // presenter is installed.
        configurePresenter(gridPresenter);
        setGridPresenter(gridPresenter);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The grid view is looked up by Leanback's browse_grid id; alignGrid receives whatever
        // that lookup returns.
        alignGrid(view.findViewById(androidx.leanback.R.id.browse_grid));
    }

    /** Configures the grid's presenter before the grid gets it: one column unless overridden. */
    public void configurePresenter(VerticalGridPresenter gridPresenter) {
        gridPresenter.setNumberOfColumns(1);
    }

    /** Aligns the grid view once it exists. */
    public void alignGrid(VerticalGridView grid) {
    }
}
