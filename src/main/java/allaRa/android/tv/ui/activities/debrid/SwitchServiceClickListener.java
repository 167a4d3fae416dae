package allaRa.android.tv.ui.activities.debrid;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

/** Picks another of the user's debrid services to browse. */
public class SwitchServiceClickListener implements View.OnClickListener {
    private final DebridBrowserActivity activity;

    public SwitchServiceClickListener(DebridBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.items == null) {
            return;
        }
        activity.dialog = new AlertDialog.Builder(activity)
                .setItems(activity.items.stream().map(service -> service.name).toArray(String[]::new), (dialog, which) -> {
                    activity.currentIndex = which;
                    activity.presenter.select(which);
                })
                .show();
    }
}
