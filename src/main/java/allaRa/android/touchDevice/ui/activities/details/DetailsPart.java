/*
 * Base for details-screen parts, each holding the DetailsActivity it acts on.
 */
package allaRa.android.touchDevice.ui.activities.details;

public abstract class DetailsPart {
    final DetailsActivity activity;

    DetailsPart(DetailsActivity activity) {
        this.activity = activity;
    }
}
