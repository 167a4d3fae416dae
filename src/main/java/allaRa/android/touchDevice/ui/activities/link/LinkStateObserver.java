/*
 * Stores each new link view state on the activity first, then asks the activity to refresh if it
 * is alive.
 */
package allaRa.android.touchDevice.ui.activities.link;

class LinkStateObserver extends LinkObservers<allaRa.shared.presentation.links.LinkViewState> {
	LinkStateObserver(LinkActivity activity) {
		super(activity);
	}

	@Override
	public void accept(allaRa.shared.presentation.links.LinkViewState value) {
		activity.viewState = value;
		activity.refreshIfAlive();
	}
}
