/*
 * Every method has an empty or forwarding default, so an implementation may be empty or may
 * override just one callback. Two names have overloads that differ only by their parameters:
 * onItemSelected and onItemAction.
 */
package allaRa.android.core.ui.list;

/**
 * What a list tells about its items; each listener overrides what it needs. Adapters call the
 * first name of each chain (onItemClicked, onItemLongClicked, onItemFocusChanged), which the
 * defaults hand on to the shorter names.
 */
public interface ItemListener<T> {
    default void onItemClick(T item) {
    }

    /**
     * Overriding this stops the hand-off, so onItemFocus is not reached through it.
     */
    default void onItemFocusChanged(T item, boolean isFocused) {
        onItemFocus(item, isFocused);
    }

    default void onItemSelected(int position, T item, Object row) {
    }

    default void onItemUpdate(int position, T fromModel, T toModel) {
    }

    default void onItemFocus(T item, boolean isFocused) {
    }

    default void onItemAction(T item) {
    }

    default void onItemChanged(T item, boolean contentSupported) {
    }

    default void onItemBind(int position, T item, Object holder) {
    }

    default void onItemPlay(T item) {
    }

    default void onItemDownload(T item) {
    }

    /**
     * The same rule applies here: overriding onItemClicked or onItemLongClicked means onItemClick
     * or onItemLongClick get no call from these defaults.
     */
    default void onItemClicked(T item) {
        onItemClick(item);
    }

    default void onItemLongClicked(T item) {
        onItemLongClick(item);
    }

    default void onItemLongClick(T item) {
    }

    default void onItemSelected(T item, boolean selected) {
    }

    default void onItemAction(int position, T item, Object extra) {
    }

    default void onItemChecked(T item, boolean checked) {
    }
}
