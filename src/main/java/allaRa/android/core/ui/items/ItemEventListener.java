package allaRa.android.core.ui.items;

import allaRa.android.core.ui.list.ItemListener;

/** The item listener under the name the TV subtitle screen uses. */
public interface ItemEventListener<T> extends ItemListener<T> {
}
