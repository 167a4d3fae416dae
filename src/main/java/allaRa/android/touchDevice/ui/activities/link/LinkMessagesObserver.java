/*
 * Shows each incoming message string as a short toast (longer is false).
 */
package allaRa.android.touchDevice.ui.activities.link;

class LinkMessagesObserver extends LinkObservers<String> {
	LinkMessagesObserver(LinkActivity activity) {
		super(activity);
	}

	@Override
	public void accept(String value) {
		activity.showToast(false, value);
	}
}
