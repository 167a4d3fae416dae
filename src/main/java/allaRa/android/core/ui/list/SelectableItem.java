package allaRa.android.core.ui.list;

/** A list item that can be marked as selected. */
public class SelectableItem<T> {
    public final T item;
    public boolean selected;

    public SelectableItem(T item) {
        this.item = item;
    }
}
