package allaRa.android.touchDevice.ui.activities.debrid;

import android.content.DialogInterface;

/** Closes the sync dialog. */
public class SyncCancelClickListener implements DialogInterface.OnClickListener {
    private final DebridBrowserActivity activity;

    public SyncCancelClickListener(DebridBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
