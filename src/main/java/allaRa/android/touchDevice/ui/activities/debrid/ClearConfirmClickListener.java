package allaRa.android.touchDevice.ui.activities.debrid;

import android.content.DialogInterface;

import allaRa.android.core.ui.list.SelectableItem;
import allaRa.core.presentation.Events;

/** Deletes every listed download of the service. */
public class ClearConfirmClickListener implements DialogInterface.OnClickListener {
    private final DebridBrowserActivity activity;

    public ClearConfirmClickListener(DebridBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.callbacks.deleteRequests.onNext(Events.of(SelectableItem.unwrap(activity.adapter.items)));
    }
}
