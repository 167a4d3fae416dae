/*
 * Hosts a title grid whose column count can change at runtime. onCreate installs a presenter built
 * with columns unless one was already set. The ready flag tracks whether the view exists, and a
 * count a host marks as pending is applied in onViewCreated. applyColumns updates both the
 * presenter and the live grid view.
 */
package allaRa.android.tv.ui.fragments;

import android.os.Bundle;
import android.view.View;

import androidx.leanback.app.VerticalGridSupportFragment;
import androidx.leanback.widget.VerticalGridPresenter;
import androidx.leanback.widget.VerticalGridView;

/**
 * A grid of title cards in {@link #columns} columns (a grid presenter of its own unless one is
 * set); a host may change the count before or after the grid view exists.
 */
public class MediaVerticalGridFragment extends VerticalGridSupportFragment {
    public int columns = 5;
    /** The grid view exists. */
    public boolean ready;
    /** {@link #columns} waits for the grid view. */
    public boolean pending;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A presenter set before onCreate is kept, and columns is not applied to it here.
        if (getGridPresenter() == null) {
            VerticalGridPresenter presenter = new VerticalGridPresenter();
            presenter.setNumberOfColumns(columns);
            setGridPresenter(presenter);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Set before the pending count is applied, and the view exists by now, so applyColumns can
        // read it.
        ready = true;
        if (pending) {
            pending = false;
            applyColumns(columns);
        }
    }

    @Override
    public void onDestroyView() {
        // Cleared before the view is destroyed, so hosts checking ready stop calling applyColumns.
        ready = false;
        super.onDestroyView();
    }

    /**
     * Requires both the view and a grid presenter, since getView() and getGridPresenter() are used
     * without checks. Hosts use ready and pending to time the call.
     */
    public void applyColumns(int count) {
        getGridPresenter().setNumberOfColumns(count);
        VerticalGridView grid = getView().findViewById(androidx.leanback.R.id.browse_grid);
        // In a layout without browse_grid, only the presenter is updated.
        if (grid != null) {
            grid.setNumColumns(count);
        }
    }
}
