/*
 * Holds an item list and maps lists to rows item by item.
 */
package allaRa.android.core.ui.list;

import java.util.ArrayList;
import java.util.List;

public class ListState<T> {
	public interface Mapper {
		Object map(Object item);
	}

	public final List<T> items;

	public ListState(List<T> items) {
		// The caller's list is kept, not copied.
		this.items = items;
	}

	/**
	 * Order is kept, and empty input gives an empty list.
	 */
	public static List<Object> map(List<?> items, Mapper mapper) {
		List<Object> rows = new ArrayList<>();
		for (Object item : items) {
			rows.add(mapper.map(item));
		}
		return rows;
	}
}
