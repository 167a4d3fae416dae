package allaRa.android.core.ui.list;

import java.util.ArrayList;
import java.util.List;

/** A list item that can be marked as selected. */
public class SelectableItem<T> {
    public final T item;
    public final T content;
    public boolean selected;

    public SelectableItem(T item) {
        this.item = item;
        this.content = item;
    }

    /** Each value as an unselected item. */
    public static <T> List<SelectableItem<T>> wrap(List<? extends T> values) {
        List<SelectableItem<T>> items = new ArrayList<>();
        for (T value : values) {
            items.add(new SelectableItem<>(value));
        }
        return items;
    }

    public static <T> List<T> unwrap(List<SelectableItem<T>> items) {
        List<T> values = new ArrayList<>();
        for (SelectableItem<T> item : items) {
            values.add(item.item);
        }
        return values;
    }
}
