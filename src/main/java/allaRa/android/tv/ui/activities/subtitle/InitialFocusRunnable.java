package allaRa.android.tv.ui.activities.subtitle;

/** The search box shows the searched title and takes the first focus. */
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
