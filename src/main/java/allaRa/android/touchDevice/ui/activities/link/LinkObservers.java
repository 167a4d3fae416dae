/*
 * Base for link-screen consumers, each keeping the LinkActivity whose fields it updates.
 */
package allaRa.android.touchDevice.ui.activities.link;

import io.reactivex.functions.Consumer;

abstract class LinkObservers<T> implements Consumer<T> {
	final LinkActivity activity;

	LinkObservers(LinkActivity activity) {
		this.activity = activity;
	}
}
