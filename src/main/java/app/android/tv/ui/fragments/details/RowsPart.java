package app.android.tv.ui.fragments.details;

import allaRa.android.tv.ui.fragments.details.DetailsRowsSupportFragment;

/** Base of the TV page's listeners and consumers: the rows they act on. */
public abstract class RowsPart {
    final DetailsRowsSupportFragment fragment;

    RowsPart(DetailsRowsSupportFragment fragment) {
        this.fragment = fragment;
    }

    void refresh() {
        fragment.handler.post(() -> DetailsRowsSupportFragment.refreshFirstRow(fragment));
    }
}
