/*
 * A DetailLayoutRunnable with no added behavior, whose pane goes straight to the parent
 * constructor.
 */
package app.android.tv.ui.fragments;

import allaRa.android.tv.ui.fragments.DetailPaneFragment;

public class DetailPaneRefresh extends DetailLayoutRunnable {
    public DetailPaneRefresh(DetailPaneFragment pane) {
        super(pane);
    }
}
