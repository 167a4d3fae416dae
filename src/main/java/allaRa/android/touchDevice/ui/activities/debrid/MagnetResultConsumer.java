package allaRa.android.touchDevice.ui.activities.debrid;

import android.view.View;

import com.syncler.databinding.FragmentDialogAddMagnetBinding;

import allaRa.core.presentation.debrid.DebridPresenter;

import io.reactivex.functions.Consumer;

/** The magnet sheet shows the added download, or the service's error. */
public class MagnetResultConsumer implements Consumer<DebridPresenter.Result> {
    private final DebridBrowserActivity activity;

    public MagnetResultConsumer(DebridBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(DebridPresenter.Result value) {
        FragmentDialogAddMagnetBinding sheet = activity.addMagnetFragment.binding;
        if (sheet == null) {
            return;
        }
        sheet.progressBar.setVisibility(View.GONE);
        sheet.actionButton.setEnabled(true);
        (value.failed ? sheet.errorText : sheet.statusText).setText(value.text);
        (value.failed ? sheet.errorText : sheet.statusText).setVisibility(View.VISIBLE);
        (value.failed ? sheet.statusText : sheet.errorText).setVisibility(View.GONE);
    }
}
