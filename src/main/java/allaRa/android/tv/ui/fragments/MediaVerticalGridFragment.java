package allaRa.android.tv.ui.fragments;

import android.os.Bundle;

import androidx.leanback.app.VerticalGridSupportFragment;
import androidx.leanback.widget.VerticalGridPresenter;

/** A grid of title cards in {@link #columns} columns (a grid presenter of its own unless one is set). */
public class MediaVerticalGridFragment extends VerticalGridSupportFragment {
    public int columns = 5;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getGridPresenter() == null) {
            VerticalGridPresenter presenter = new VerticalGridPresenter();
            presenter.setNumberOfColumns(columns);
            setGridPresenter(presenter);
        }
    }
}
