package app.android.tv.ui.fragments.details;

import android.widget.Toast;

import allaRa.android.tv.ui.fragments.details.DetailsRowsSupportFragment;
import io.reactivex.functions.Consumer;

/** A failure to load the title, as a toast. */
public class ErrorConsumer implements Consumer<Throwable> {
    private final DetailsRowsSupportFragment fragment;

    public ErrorConsumer(DetailsRowsSupportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Throwable error) {
        Toast.makeText(fragment.requireContext(), String.valueOf(error.getMessage()), Toast.LENGTH_LONG).show();
    }
}
