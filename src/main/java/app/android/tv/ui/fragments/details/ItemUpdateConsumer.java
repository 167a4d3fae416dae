package app.android.tv.ui.fragments.details;

import allaRa.android.tv.ui.fragments.details.DetailsRowsSupportFragment;
import allaRa.shared.presentation.details.DetailsRequest;
import io.reactivex.functions.Consumer;

/** The user's progress with the title: the main row shows it and the menu offers reset. */
public class ItemUpdateConsumer implements Consumer<DetailsRequest> {
    private final DetailsRowsSupportFragment fragment;

    public ItemUpdateConsumer(DetailsRowsSupportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(DetailsRequest page) {
        fragment.actionState.media = page.hasProgress() ? page : null;
        fragment.handler.post(() -> DetailsRowsSupportFragment.refreshFirstRow(fragment));
    }
}
