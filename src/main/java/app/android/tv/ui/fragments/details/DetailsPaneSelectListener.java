/*
 * When the detail pane reports a selection, focus moves to the rows fragment's view, and the
 * height argument is not used.
 */
package app.android.tv.ui.fragments.details;

import allaRa.android.tv.ui.fragments.DetailPaneFragment;
import allaRa.android.tv.ui.fragments.details.DetailsFragment;

public class DetailsPaneSelectListener implements DetailPaneFragment.OnSelectListener {
    private final DetailsFragment fragment;

    public DetailsPaneSelectListener(DetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSelected(int height) {
        // getView is null when the rows fragment has no view, and then the call does nothing.
        if (fragment.rowsFragment.getView() != null) {
            fragment.rowsFragment.getView().requestFocus();
        }
    }
}
