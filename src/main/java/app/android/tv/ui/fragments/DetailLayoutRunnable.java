/*
 * Adds nothing to SelectNotifier, and the pane is passed straight to its constructor.
 */
package app.android.tv.ui.fragments;

import allaRa.android.tv.ui.fragments.DetailPaneFragment;
import media.android.tv.ui.fragments.SelectNotifier;

/** The same notice, for a pane whose view already exists. */
public class DetailLayoutRunnable extends SelectNotifier {
    public DetailLayoutRunnable(DetailPaneFragment pane) {
        super(pane);
    }
}
