package app.android.tv.ui.fragments.details;

import allaRa.android.tv.ui.fragments.details.DetailsRowsSupportFragment;
import io.reactivex.functions.Consumer;

/** A change of what the title plays: the main row is drawn again. */
public class StreamUpdateConsumer implements Consumer<Object> {
    private final DetailsRowsSupportFragment fragment;

    public StreamUpdateConsumer(DetailsRowsSupportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Object update) {
        fragment.handler.post(() -> DetailsRowsSupportFragment.refreshFirstRow(fragment));
    }
}
