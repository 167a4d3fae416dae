package allaRa.android.tv.ui.activities.browse;

import android.widget.Toast;

import io.reactivex.functions.Consumer;

/** Shows what went wrong. */
public class FilterErrorObserver implements Consumer<String> {
    private final BrowseActivity activity;

    public FilterErrorObserver(BrowseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(String message) {
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
    }
}
