package allaRa.android.tv.ui.fragments;

import android.os.Bundle;

import androidx.leanback.app.VerticalGridSupportFragment;
import androidx.leanback.widget.VerticalGridPresenter;

/** A vertical grid whose presenter a subclass configures in {@link #M(VerticalGridPresenter)}. */
public class FullFixedWidthVerticalGridFragment extends VerticalGridSupportFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VerticalGridPresenter gridPresenter = new VerticalGridPresenter();
        M(gridPresenter);
        setGridPresenter(gridPresenter);
    }

    /** Configures the grid's presenter before the grid gets it: one column unless overridden. */
    public void M(VerticalGridPresenter gridPresenter) {
        gridPresenter.setNumberOfColumns(1);
    }
}
