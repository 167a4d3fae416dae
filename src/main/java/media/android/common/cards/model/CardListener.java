/*
 * Gives every card callback an empty default, so an implementation overrides only the events it
 * handles.
 */
package media.android.common.cards.model;

import allaRa.android.core.ui.list.ItemListener;

/** An item listener for cards. */
public interface CardListener<T> extends ItemListener<T> {
    default void onClick(T item) {
    }

    default void onBind(int position, T item, Object viewHolder) {
    }

    default void onLongClick(Object viewHolder) {
    }

    default void onFocusChanged(Object viewHolder, boolean focused) {
    }
}
