/*
 * Shows each incoming message string by setting the activity's message bar text and then showing
 * the bar.
 */
package allaRa.android.touchDevice.ui.activities.details;

import io.reactivex.functions.Consumer;

public class MessagesObserver extends DetailsPart implements Consumer<String> {
    public MessagesObserver(DetailsActivity activity) {
        super(activity);
    }

    @Override
    public void accept(String value) {
        activity.messageBar.setText(value).show();
    }
}
