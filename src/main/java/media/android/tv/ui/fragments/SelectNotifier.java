/*
 * Deferred task that reports the detail pane's measured height to the pane's select listener when
 * it runs.
 */
package media.android.tv.ui.fragments;

import allaRa.android.tv.ui.fragments.DetailPaneFragment;

/** Tells the pane's select listener that the pane's view is there, with the pane's height. */
public class SelectNotifier implements Runnable {
    private final DetailPaneFragment pane;

    public SelectNotifier(DetailPaneFragment pane) {
        this.pane = pane;
    }

    @Override
    public void run() {
        // Both checks guard against a run after the listener was removed or the pane's view was
        // torn down.
        if (pane.selectListener != null && pane.binding != null) {
            // getHeight returns 0 before layout, so this task only gives a useful value when it
            // runs after layout.
            pane.selectListener.onSelected(pane.binding.details.getRoot().getHeight());
        }
    }
}
