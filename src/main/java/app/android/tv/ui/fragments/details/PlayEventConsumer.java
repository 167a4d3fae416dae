package app.android.tv.ui.fragments.details;

import allaRa.shared.presentation.details.DetailsRequest;
import io.reactivex.functions.Consumer;
import allaRa.android.tv.ui.fragments.details.DetailsRowsSupportFragment;

/** The primary action's request: the link screen opens for it once it has a route. */
public class PlayEventConsumer extends RowsPart implements Consumer<DetailsRequest> {
    public PlayEventConsumer(DetailsRowsSupportFragment fragment) {
        super(fragment);
    }

    @Override
    public void accept(DetailsRequest request) {
    }
}
