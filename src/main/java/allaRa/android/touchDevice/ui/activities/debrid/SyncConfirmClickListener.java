package allaRa.android.touchDevice.ui.activities.debrid;

import android.content.DialogInterface;

/** Lists the downloads again from the service. */
public class SyncConfirmClickListener implements DialogInterface.OnClickListener {
    private final DebridBrowserActivity activity;

    public SyncConfirmClickListener(DebridBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.presenter.sync();
    }
}
