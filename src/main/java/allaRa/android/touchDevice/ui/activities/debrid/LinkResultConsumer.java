package allaRa.android.touchDevice.ui.activities.debrid;

import android.view.View;

import allaRa.core.presentation.debrid.DebridPresenter;

import io.reactivex.functions.Consumer;

/** The link sheet shows the direct link, or the service's error. */
public class LinkResultConsumer implements Consumer<DebridPresenter.Result> {
    private final DebridBrowserActivity activity;

    public LinkResultConsumer(DebridBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(DebridPresenter.Result value) {
        if (activity.unlockLinkFragment.binding == null) {
            return;
        }
        activity.unlockLinkFragment.binding.progressBar.setVisibility(View.GONE);
        activity.unlockLinkFragment.binding.statusText.setText(value.text);
        activity.unlockLinkFragment.binding.statusText.setVisibility(View.VISIBLE);
    }
}
