/*
 * Shows each message from the subtitle screen's stream as a short toast on the activity. Every
 * emitted string produces exactly one toast.
 */
package allaRa.android.tv.ui.activities.subtitle;

import android.widget.Toast;

import io.reactivex.functions.Consumer;

public class MessageConsumer implements Consumer<String> {
    private final SubtitleActivity activity;

    public MessageConsumer(SubtitleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(String message) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }
}
