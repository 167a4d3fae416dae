/*
 * Keeps the request as actionState.media only when it has progress, otherwise clears it, and then
 * refreshes the rows.
 */
package app.android.tv.ui.fragments.details;

import allaRa.shared.presentation.details.DetailsRequest;
import io.reactivex.functions.Consumer;
import allaRa.android.tv.ui.fragments.details.DetailsRowsSupportFragment;

public class ItemUpdateConsumer extends RowsPart implements Consumer<DetailsRequest> {
    public ItemUpdateConsumer(DetailsRowsSupportFragment fragment) {
        super(fragment);
    }

    @Override
    public void accept(DetailsRequest page) {
        // A request without progress sets media to null, so an earlier stored request does not
        // linger.
        fragment.actionState.media = page.hasProgress() ? page : null;
        refresh();
    }
}
