package allaRa.android.touchDevice.ui.activities.link;

import allaRa.android.core.ui.list.ListState;

public class ResultItemMapper implements ListState.Mapper {
	public final ResultsAdapter adapter;

	public ResultItemMapper(ResultsAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public Object map(Object item) {
		return item;
	}
}
