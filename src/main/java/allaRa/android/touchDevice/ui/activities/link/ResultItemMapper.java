package allaRa.android.touchDevice.ui.activities.link;

import java.util.function.Function;

import media.shared.controllers.link.LinkEntry;

public class ResultItemMapper implements Function<LinkEntry, Object> {
	public final ResultsAdapter adapter;

	public ResultItemMapper(ResultsAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public Object apply(LinkEntry item) {
		return item;
	}
}
