package allaRa.android.tv.ui.activities.debrid;

import android.view.View;

import allaRa.core.presentation.debrid.DebridPresenter;

import io.reactivex.functions.Consumer;

/** The magnet dialog shows the added download, or the service's error. */
public class MagnetResultConsumer implements Consumer<DebridPresenter.Result> {
    private final DebridBrowserActivity activity;

    public MagnetResultConsumer(DebridBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(DebridPresenter.Result value) {
        if (activity.addMagnetFragment.binding != null) {
            activity.addMagnetFragment.binding.resultText.setText(value.text);
            activity.addMagnetFragment.binding.resultText.setVisibility(View.VISIBLE);
        }
    }
}
