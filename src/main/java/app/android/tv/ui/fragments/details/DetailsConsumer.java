/*
 * Handles the details resource in order: when it is complete, stores the details, copies the view
 * model's players into entries, refreshes the rows, and only then emits the details on
 * eventSubject.
 */
package app.android.tv.ui.fragments.details;

import java.util.ArrayList;

import app.shared.presentation.Resource;
import common.domain.model.media.MediaDetails;
import io.reactivex.functions.Consumer;
import allaRa.android.tv.ui.fragments.details.DetailsRowsSupportFragment;

public class DetailsConsumer extends RowsPart implements Consumer<Resource<MediaDetails>> {
    public DetailsConsumer(DetailsRowsSupportFragment fragment) {
        super(fragment);
    }

    @Override
    public void accept(Resource<MediaDetails> details) {
        // Incomplete resources are ignored entirely, so earlier details and entries stay in place.
        if (details.isComplete()) {
            fragment.actionState.details = details.data;
            fragment.entries = new ArrayList<>(fragment.viewModel.players());
            refresh();
            fragment.eventSubject.onNext(details.data);
        }
    }
}
