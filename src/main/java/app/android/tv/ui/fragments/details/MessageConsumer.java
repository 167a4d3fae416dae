/*
 * Shows each message that arrives on an RxJava stream as a long toast over the details fragment.
 */
package app.android.tv.ui.fragments.details;

import android.widget.Toast;

import io.reactivex.functions.Consumer;
import allaRa.android.tv.ui.fragments.details.DetailsRowsSupportFragment;

public class MessageConsumer extends RowsPart implements Consumer<String> {
    public MessageConsumer(DetailsRowsSupportFragment fragment) {
        super(fragment);
    }

    @Override
    public void accept(String message) {
        // requireContext throws when the fragment is detached, so messages must arrive while it is
        // attached.
        Toast.makeText(fragment.requireContext(), message, Toast.LENGTH_LONG).show();
    }
}
