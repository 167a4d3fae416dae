package allaRa.android.tv.ui.activities.debrid;

import android.view.View;

import allaRa.core.presentation.debrid.DebridPresenter;

import io.reactivex.functions.Consumer;

/** The link dialog shows the direct link, or the service's error. */
public class UnlockResultConsumer implements Consumer<DebridPresenter.Result> {
    private final DebridBrowserActivity activity;

    public UnlockResultConsumer(DebridBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(DebridPresenter.Result value) {
        if (activity.unlockLinkFragment.binding != null) {
            activity.unlockLinkFragment.binding.resultText.setText(value.text);
            activity.unlockLinkFragment.binding.resultText.setVisibility(View.VISIBLE);
        }
    }
}
