package app.android.tv.ui.fragments;

import allaRa.android.tv.ui.fragments.DetailPaneFragment;

/** Another name for {@link DetailLayoutRunnable}. */
public class DetailPaneRefresh extends DetailLayoutRunnable {
    public DetailPaneRefresh(DetailPaneFragment pane) {
        super(pane);
    }
}
