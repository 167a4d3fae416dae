package allaRa.android.core.ui.list;

import java.util.ArrayList;
import java.util.List;

public class ListState {
	public interface Mapper {
		Object map(Object item);
	}

	public static List<Object> map(List<?> items, Mapper mapper) {
		List<Object> rows = new ArrayList<>();
		for (Object item : items) {
			rows.add(mapper.map(item));
		}
		return rows;
	}
}
