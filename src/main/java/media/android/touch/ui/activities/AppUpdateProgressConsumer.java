/*
 * Writes each progress value it receives as percent text on the update screen. It touches a view,
 * so it must be called on the main thread.
 */
package media.android.touch.ui.activities;

import allaRa.android.touchDevice.ui.activities.AppUpdateActivity;
import io.reactivex.functions.Consumer;

/** Shows the download's percent on the update screen. */
public class AppUpdateProgressConsumer implements Consumer<Integer> {
    private final AppUpdateActivity activity;

    public AppUpdateProgressConsumer(AppUpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Integer percent) {
        activity.binding.progressText.setText(percent + "%");
    }
}
