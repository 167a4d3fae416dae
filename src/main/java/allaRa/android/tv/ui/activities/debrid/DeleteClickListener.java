package allaRa.android.tv.ui.activities.debrid;

import android.view.View;

import java.util.List;

import allaRa.common.models.torrents.Torrent;
import allaRa.core.presentation.Events;

/** Deletes the selected downloads; with none selected, starts selecting. */
public class DeleteClickListener implements View.OnClickListener {
    private final DebridBrowserActivity activity;

    public DeleteClickListener(DebridBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        List<Torrent> selected = DebridBrowserActivity.collectSelectedItems(activity);
        if (selected.isEmpty()) {
            activity.snackbar.setText(2131951880).show();
            return;
        }
        activity.eventListener.deleteRequests.onNext(Events.of(new java.util.ArrayList<>(selected)));
        activity.clearSelection();
        activity.snackbar.dismiss();
    }
}
