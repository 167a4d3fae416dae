package app.android.tv.ui.fragments.details;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import java.util.List;

import allaRa.android.tv.ui.fragments.details.DetailsRowsSupportFragment;
import common.app.base.ui.dialog.advanced.DeviceListModel;

/** The player menu: reset the progress, or the player app to play with. */
public class ExtraSelectListener implements View.OnClickListener {
    private final DetailsRowsSupportFragment fragment;

    public ExtraSelectListener(DetailsRowsSupportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        List<DeviceListModel.DeviceItem> items = fragment.buildRows(fragment.entries);
        CharSequence[] titles = new CharSequence[items.size()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = items.get(i).titleRes != 0 ? fragment.getText(items.get(i).titleRes) : items.get(i).label;
        }
        new AlertDialog.Builder(fragment.requireContext()).setItems(titles, (dialog, which) -> {
            if (items.get(which).name.equals("reset")) {
                fragment.viewModel.resetProgress();
            } else {
                fragment.viewModel.selectPlayer(items.get(which).name);
            }
        }).show();
    }
}
