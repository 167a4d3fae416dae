/*
 * Builds a leanback list row presenter that zooms focused items by the small zoom factor.
 */
package app.android.tv.ui.presenters;

import androidx.leanback.widget.FocusHighlight;
import androidx.leanback.widget.ListRowPresenter;

public class DetailsListRowPresenter extends ListRowPresenter {
    public DetailsListRowPresenter() {
        super(FocusHighlight.ZOOM_FACTOR_SMALL);
    }
}
