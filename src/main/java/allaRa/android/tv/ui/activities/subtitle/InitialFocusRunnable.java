/*
 * Fills the search input with the current subtitle request's query and then gives it focus, so the
 * field opens holding that query.
 */
package allaRa.android.tv.ui.activities.subtitle;

public class InitialFocusRunnable implements Runnable {
    private final SubtitleActivity activity;

    public InitialFocusRunnable(SubtitleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.binding.searchInput.setText(activity.subtitleHandler.request.query);
        activity.binding.searchInput.requestFocus();
    }
}
