/*
 * On click, builds rows from the current entries and hands them, with the view model, to
 * DisplayMappers.showMenu.
 */
package app.android.tv.ui.fragments.details;

import android.view.View;

import common.android.display.DisplayMappers;
import allaRa.android.tv.ui.fragments.details.DetailsRowsSupportFragment;

public class ExtraSelectListener extends RowsPart implements View.OnClickListener {
    public ExtraSelectListener(DetailsRowsSupportFragment fragment) {
        super(fragment);
    }

    @Override
    public void onClick(View view) {
        // entries is read at click time, so the menu reflects the latest list that DetailsConsumer
        // stored.
        DisplayMappers.showMenu(fragment.requireContext(), fragment.buildRows(fragment.entries), fragment.viewModel);
    }
}
