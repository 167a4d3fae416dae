/*
 * Shows each error's message as a long toast in the fragment's context.
 */
package app.android.tv.ui.fragments.details;

import android.widget.Toast;

import io.reactivex.functions.Consumer;
import allaRa.android.tv.ui.fragments.details.DetailsRowsSupportFragment;

public class ErrorConsumer extends RowsPart implements Consumer<Throwable> {
    public ErrorConsumer(DetailsRowsSupportFragment fragment) {
        super(fragment);
    }

    @Override
    public void accept(Throwable error) {
        // String.valueOf turns a null message into the text "null" rather than failing, and
        // requireContext throws when the fragment is detached.
        Toast.makeText(fragment.requireContext(), String.valueOf(error.getMessage()), Toast.LENGTH_LONG).show();
    }
}
