package allaRa.android.touchDevice.ui.activities.details;

import io.reactivex.functions.Consumer;

/** Shows a message from the page's logic in the message bar. */
public class MessagesObserver implements Consumer<String> {
    private final DetailsActivity activity;

    public MessagesObserver(DetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(String message) {
        activity.messageBar.setText(message).show();
    }
}
