/*
 * Answers a play event by letting the request open its links through a navigator built for the
 * fragment's host activity.
 */
package app.android.tv.ui.fragments.details;

import allaRa.shared.presentation.details.DetailsRequest;
import io.reactivex.functions.Consumer;
import allaRa.android.tv.ui.fragments.details.DetailsRowsSupportFragment;

public class PlayEventConsumer extends RowsPart implements Consumer<DetailsRequest> {
    public PlayEventConsumer(DetailsRowsSupportFragment fragment) {
        super(fragment);
    }

    @Override
    public void accept(DetailsRequest request) {
        // A navigator is created for each event, aimed at the activity the fragment is attached to
        // at that moment.
        request.openLinks(allaRa.android.core.AndroidApp.instance.navigators.create(fragment.requireActivity()));
    }
}
