/*
 * Adds nothing to ItemsAdapter; every item uses the one presenter passed in.
 */
package allaRa.android.tv.ui.adapters;

import androidx.leanback.widget.Presenter;

/** The list adapter under the name the TV profile screens use. */
public class ItemAdapter extends ItemsAdapter {

    public ItemAdapter(Presenter presenter) {
        super(presenter);
    }
}
