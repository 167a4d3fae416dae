package allaRa.android.touchDevice.ui.activities.details;

/** Base of the page's listeners and observers: the page they act on. */
public abstract class DetailsPart {
    final DetailsActivity activity;

    DetailsPart(DetailsActivity activity) {
        this.activity = activity;
    }
}
