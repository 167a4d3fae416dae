/*
 * How a list cell reads an item: its title and its image URL. Taps do nothing unless onClick is
 * overridden.
 */
package app.android.core.view.list;

/** What a list cell shows of an item. */
public interface ItemSource<T> {
    String getTitle(T item);

    String getImageUrl(T item);

    /** A tap on the item's cell. */
    default void onClick(T item) {
    }
}
