/*
 * Stores new media details, turns the source-filter switch on when the details carry a filter set,
 * and rebuilds the options menu.
 */
package allaRa.android.touchDevice.ui.activities.link;

class LinkDetailsObserver extends LinkObservers<common.domain.model.media.MediaDetails> {
	LinkDetailsObserver(LinkActivity activity) {
		super(activity);
	}

	@Override
	public void accept(common.domain.model.media.MediaDetails value) {
		activity.mediaDetails = value;
		activity.binding.switchSourceFilter.setChecked(value.filterSet != null);
		activity.invalidateOptionsMenu();
	}
}
