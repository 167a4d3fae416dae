/*
 * Stores the latest cast info on the link activity without redrawing anything.
 */
package allaRa.android.touchDevice.ui.activities.link;

class LinkCastInfoObserver extends LinkObservers<allaRa.shared.content.model.CastInfo> {
	LinkCastInfoObserver(LinkActivity activity) {
		super(activity);
	}

	@Override
	public void accept(allaRa.shared.content.model.CastInfo value) {
		activity.castInfo = value;
	}
}
