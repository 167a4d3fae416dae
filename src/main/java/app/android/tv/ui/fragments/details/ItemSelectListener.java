/*
 * When a view gains focus, emits the stored details again on eventSubject.
 */
package app.android.tv.ui.fragments.details;

import android.view.View;
import allaRa.android.tv.ui.fragments.details.DetailsRowsSupportFragment;

public class ItemSelectListener extends RowsPart implements View.OnFocusChangeListener {
    public ItemSelectListener(DetailsRowsSupportFragment fragment) {
        super(fragment);
    }

    @Override
    public void onFocusChange(View view, boolean focused) {
        // Losing focus does nothing, and so does gaining it before DetailsConsumer has stored any
        // details.
        if (focused && fragment.actionState.details != null) {
            fragment.eventSubject.onNext(fragment.actionState.details);
        }
    }
}
