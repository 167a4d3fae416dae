/*
 * Records the id of the profile focused in the picker's first row as the one to edit, then asks
 * the view model to open the manager.
 */
package allaRa.android.tv.ui.activities.user.picker;

import android.view.View;

import androidx.leanback.widget.ListRowPresenter;

import allaRa.core.model.user.UserProfile;

/**
 * Manage opens the profile editor on the profile last focused in the row (a new one when the row
 * is empty), through the admin code when one is set.
 */
public class ManageClickListener implements View.OnClickListener {
    private final UserPickerActivity activity;

    public ManageClickListener(UserPickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ListRowPresenter.ViewHolder row = (ListRowPresenter.ViewHolder) activity.rowsFragment.getRowViewHolder(0);
        // With no row view holder yet, the position is -1, which the range check below turns into
        // a null id.
        int position = row == null ? -1 : row.getGridView().getSelectedPosition();
        // Positions outside 0 to size-1 give null, as for a new profile. Examples are -1, or an
        // index left over after the list shrank.
        activity.core.profiles.editedId = position < 0 || position >= activity.adapter.size() ? null
                : ((UserProfile) activity.adapter.get(position)).id;
        activity.viewModel.manage();
    }
}
