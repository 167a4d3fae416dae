package allaRa.android.touchDevice.ui.activities.link;

import io.reactivex.functions.Consumer;

/** Base of the link screen's observers of its logic's outputs. */
abstract class LinkObservers<T> implements Consumer<T> {
    final LinkActivity activity;

    LinkObservers(LinkActivity activity) {
        this.activity = activity;
    }
}
