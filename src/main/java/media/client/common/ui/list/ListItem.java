/*
 * Generic wrapper that pairs an item with mutable int flags. Its wrap method maps a list element
 * by element, keeps the order and returns an empty list for empty input.
 */
package media.client.common.ui.list;

import java.util.ArrayList;
import java.util.List;

public class ListItem<T> {
	public interface Mapper {
		ListItem map(Object item);
	}

	public final T item;
	public int flags;

	public ListItem(T item) {
		this.item = item;
	}

	public static List<ListItem> wrap(List<?> items, Mapper mapper) {
		List<ListItem> rows = new ArrayList<>();
		for (Object item : items) {
			rows.add(mapper.map(item));
		}
		return rows;
	}
}
