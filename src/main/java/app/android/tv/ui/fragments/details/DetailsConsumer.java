package app.android.tv.ui.fragments.details;

import java.util.ArrayList;

import allaRa.android.tv.ui.fragments.details.DetailsRowsSupportFragment;
import app.shared.presentation.Resource;
import common.domain.model.media.MediaDetails;
import io.reactivex.functions.Consumer;

/** The title's details: the main row shows them, the pane too, and the player menu its players. */
public class DetailsConsumer implements Consumer<Resource<MediaDetails>> {
    private final DetailsRowsSupportFragment fragment;

    public DetailsConsumer(DetailsRowsSupportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Resource<MediaDetails> details) {
        if (details.isComplete) {
            fragment.actionState.details = details.data;
            fragment.entries = new ArrayList<>(fragment.viewModel.players());
            fragment.handler.post(() -> DetailsRowsSupportFragment.refreshFirstRow(fragment));
            fragment.eventSubject.onNext(details.data);
        }
    }
}
