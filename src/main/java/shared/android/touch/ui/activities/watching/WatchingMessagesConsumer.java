/*
 * Each message in turn replaces the message bar's text and shows the bar.
 */
package shared.android.touch.ui.activities.watching;

import allaRa.android.touchDevice.ui.activities.watching.WatchingActivity;
import io.reactivex.functions.Consumer;

/** Shows the logic's messages in the screen's message bar. */
public class WatchingMessagesConsumer implements Consumer<String> {
    private final WatchingActivity activity;

    public WatchingMessagesConsumer(WatchingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(String message) {
        // The text is set before show so the bar appears with the new message.
        activity.messageBar.setText(message).show();
    }
}
