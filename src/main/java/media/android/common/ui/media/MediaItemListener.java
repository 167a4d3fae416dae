/*
 * Maps ItemCallback's events onto the search screen's method names: a click goes to onItemClicked,
 * an action to onItemLongClicked, and focus to onItemFocused. All have empty defaults, so
 * implementers override only what they use. No callback here reaches onItemSelected.
 */
package media.android.common.ui.media;

import shared.android.common.views.callbacks.ItemCallback;

/** A media list's listener under the names the search screen implements. */
public interface MediaItemListener<T> extends ItemCallback<T> {
    default void onItemClicked(T item) {
    }

    default void onItemLongClicked(T item) {
    }

    default void onItemSelected(int position, T item, Object parent) {
    }

    default void onItemFocused(T item, boolean focused) {
    }

    @Override
    default void onItemClick(T item) {
        onItemClicked(item);
    }

    @Override
    default void onItemAction(T item) {
        onItemLongClicked(item);
    }

    @Override
    default void onItemFocus(T item, boolean focused) {
        onItemFocused(item, focused);
    }
}
