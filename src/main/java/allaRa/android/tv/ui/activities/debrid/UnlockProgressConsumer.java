package allaRa.android.tv.ui.activities.debrid;

import android.view.View;

import io.reactivex.functions.Consumer;

/** The link dialog's progress while the service unrestricts it. */
public class UnlockProgressConsumer implements Consumer<Boolean> {
    private final DebridBrowserActivity activity;

    public UnlockProgressConsumer(DebridBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Boolean value) {
        if (activity.unlockLinkFragment.binding != null) {
            activity.unlockLinkFragment.binding.progressBar.setVisibility(value ? View.VISIBLE : View.GONE);
            activity.unlockLinkFragment.binding.actionButton.setEnabled(!value);
        }
    }
}
