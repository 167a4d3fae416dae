/*
 * Marks the links as needing a refresh on any change, and refreshes at once if a view state has
 * already arrived.
 */
package allaRa.android.touchDevice.ui.activities.link;

class LinkDataChangeObserver extends LinkObservers<Object> {
	LinkDataChangeObserver(LinkActivity activity) {
		super(activity);
	}

	@Override
	public void accept(Object value) {
		activity.needsRefresh = true;
		if (activity.viewState != null) activity.refreshIfAlive();
	}
}
