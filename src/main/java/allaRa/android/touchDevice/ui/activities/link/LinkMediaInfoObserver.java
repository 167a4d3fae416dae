/*
 * Stores new media info on the link activity and asks Android to rebuild the options menu.
 */
package allaRa.android.touchDevice.ui.activities.link;

class LinkMediaInfoObserver extends LinkObservers<common.domain.model.media.MediaInfo> {
	LinkMediaInfoObserver(LinkActivity activity) {
		super(activity);
	}

	@Override
	public void accept(common.domain.model.media.MediaInfo value) {
		activity.mediaInfo = value;
		activity.invalidateOptionsMenu();
	}
}
