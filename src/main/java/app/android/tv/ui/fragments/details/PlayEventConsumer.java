package app.android.tv.ui.fragments.details;

import allaRa.android.tv.ui.fragments.details.DetailsRowsSupportFragment;
import allaRa.shared.presentation.details.DetailsRequest;
import io.reactivex.functions.Consumer;

/** The primary action's request: the link screen opens for it once it has a route. */
public class PlayEventConsumer implements Consumer<DetailsRequest> {
    private final DetailsRowsSupportFragment fragment;

    public PlayEventConsumer(DetailsRowsSupportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(DetailsRequest request) {
    }
}
