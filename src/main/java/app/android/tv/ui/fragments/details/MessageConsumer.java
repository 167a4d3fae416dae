package app.android.tv.ui.fragments.details;

import android.widget.Toast;

import allaRa.android.tv.ui.fragments.details.DetailsRowsSupportFragment;
import io.reactivex.functions.Consumer;

/** A message from the page's logic, as a toast. */
public class MessageConsumer implements Consumer<String> {
    private final DetailsRowsSupportFragment fragment;

    public MessageConsumer(DetailsRowsSupportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(String message) {
        Toast.makeText(fragment.requireContext(), message, Toast.LENGTH_LONG).show();
    }
}
