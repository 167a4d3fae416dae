/*
 * A ListState mapper that returns each item unchanged, so the list keeps its original objects.
 */
package allaRa.android.touchDevice.ui.activities.link;

import allaRa.android.core.ui.list.ListState;

public class ResultItemMapper implements ListState.Mapper {
	public ResultItemMapper(ResultsAdapter adapter) {
	}

	@Override
	public Object map(Object item) {
		return item;
	}
}
