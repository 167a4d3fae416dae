package allaRa.android.touchDevice.ui.activities.debrid;

import android.content.DialogInterface;

/** Keeps the downloads. */
public class ClearCancelClickListener implements DialogInterface.OnClickListener {
    private final DebridBrowserActivity activity;

    public ClearCancelClickListener(DebridBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
