/*
 * Base for the details helpers: it holds the fragment they act on and lets subclasses request a
 * redraw of the first row.
 */
package app.android.tv.ui.fragments.details;

import allaRa.android.tv.ui.fragments.details.DetailsRowsSupportFragment;

public abstract class RowsPart {
    final DetailsRowsSupportFragment fragment;

    RowsPart(DetailsRowsSupportFragment fragment) {
        this.fragment = fragment;
    }

    void refresh() {
        // Posting to the fragment's handler runs the redraw later on the handler's thread instead
        // of inside the caller.
        fragment.handler.post(() -> DetailsRowsSupportFragment.refreshFirstRow(fragment));
    }
}
