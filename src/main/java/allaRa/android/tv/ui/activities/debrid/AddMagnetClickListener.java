package allaRa.android.tv.ui.activities.debrid;

import android.view.View;

/** Opens the magnet dialog. */
public class AddMagnetClickListener implements View.OnClickListener {
    private final DebridBrowserActivity activity;

    public AddMagnetClickListener(DebridBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showMagnetDialog(null);
    }
}
