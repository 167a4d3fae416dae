/*
 * Callbacks a filter panel raises as its criteria change; items arrive as plain objects, so
 * listeners cast them to what they expect.
 */
package allaRa.android.common.ui.list;

/** Hears the criteria a filter panel's user picks: added, removed, checked or unchecked, or replaced within a group. */
public interface SelectionListener {
    void onItemAdded(Object item);

    void onItemRemoved(Object item);

    void onItemChecked(Object item, boolean checked);

    void onItemReplaced(int group, Object unselected, Object selected);
}
