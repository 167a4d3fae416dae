package allaRa.android.touchDevice.ui.activities.details;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import java.util.List;

import common.app.base.ui.dialog.advanced.DeviceListModel;

/** The player menu: reset the progress, or the player app to play with. */
public class SecondaryActionClickListener implements View.OnClickListener {
    private final DetailsActivity activity;

    public SecondaryActionClickListener(DetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        List<DeviceListModel.DeviceItem> items = activity.buildMenuItems(activity.cachedItems);
        CharSequence[] titles = new CharSequence[items.size()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = items.get(i).title != 0 ? activity.getText(items.get(i).title) : items.get(i).label;
        }
        new AlertDialog.Builder(activity).setItems(titles, (dialog, which) -> {
            if (items.get(which).name.equals("reset")) {
                activity.detailsPresenter.resetProgress();
            } else {
                activity.detailsPresenter.selectPlayer(items.get(which).name);
            }
        }).show();
    }
}
