/*
 * Redraws the details fragment's first row whenever the stream emits, whatever the value.
 */
package app.android.tv.ui.fragments.details;

import io.reactivex.functions.Consumer;
import allaRa.android.tv.ui.fragments.details.DetailsRowsSupportFragment;

public class StreamUpdateConsumer extends RowsPart implements Consumer<Object> {
    public StreamUpdateConsumer(DetailsRowsSupportFragment fragment) {
        super(fragment);
    }

    @Override
    public void accept(Object update) {
        // The redraw is posted through RowsPart, not run at once.
        refresh();
    }
}
