/*
 * Wraps values with a selected flag so that lists can mark choices. wrap builds the wrappers,
 * getSelected and unwrap take the values back out, and clearSelection resets the flags.
 */
package allaRa.android.core.ui.list;

import java.util.ArrayList;
import java.util.List;

/** A list item that can be marked as selected. */
public class SelectableItem<T> {
    public final T item;
    /**
     * Always the same object as item; getSelected and unwrap read item.
     */
    public final T content;
    public boolean selected;

    public SelectableItem(T item) {
        this.item = item;
        this.content = item;
    }

    /**
     * Every new wrapper starts unselected, since the flag defaults to false.
     */
    public static <T> List<SelectableItem<T>> wrap(List<? extends T> items) {
        List<SelectableItem<T>> wrapped = new ArrayList<>();
        for (T item : items) {
            wrapped.add(new SelectableItem<>(item));
        }
        return wrapped;
    }

    /** The marked items' contents. */
    public static ArrayList getSelected(List<? extends SelectableItem> items) {
        // Values come in list order; with nothing marked, the result is empty.
        ArrayList<Object> selected = new ArrayList<>();
        for (SelectableItem<?> item : items) {
            if (item.selected) {
                selected.add(item.item);
            }
        }
        return selected;
    }

    public static void clearSelection(List<? extends SelectableItem> items) {
        for (SelectableItem<?> item : items) {
            item.selected = false;
        }
    }

    /**
     * Takes every value, marked or not.
     */
    public static <T> List<T> unwrap(List<SelectableItem<T>> items) {
        List<T> values = new ArrayList<>();
        for (SelectableItem<T> item : items) {
            values.add(item.item);
        }
        return values;
    }
}
