/*
 * An ItemsAdapter that only forwards its PresenterSelector to the parent constructor.
 */
package app.android.tv.ui.adapters;

import androidx.leanback.widget.PresenterSelector;

import allaRa.android.tv.ui.adapters.ItemsAdapter;

public class RowsAdapter extends ItemsAdapter {
    public RowsAdapter(PresenterSelector selector) {
        super(selector);
    }
}
