package allaRa.android.tv.ui.activities.debrid;

import android.view.View;

import io.reactivex.functions.Consumer;

/** The magnet dialog's progress while the service adds it. */
public class MagnetProgressConsumer implements Consumer<Boolean> {
    private final DebridBrowserActivity activity;

    public MagnetProgressConsumer(DebridBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Boolean value) {
        if (activity.addMagnetFragment.binding != null) {
            activity.addMagnetFragment.binding.progressBar.setVisibility(value ? View.VISIBLE : View.GONE);
            activity.addMagnetFragment.binding.actionButton.setEnabled(!value);
        }
    }
}
