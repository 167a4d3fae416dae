/*
 * Finishes the picker once the view model reports a chosen profile. The profile itself isn't used
 * here.
 */
package allaRa.android.tv.ui.activities.user.picker;

import allaRa.core.model.user.UserProfile;
import io.reactivex.functions.Consumer;

/** A chosen profile ends the picker (home is opened by the choice). */
public class SelectionConsumer implements Consumer<UserProfile> {
    private final UserPickerActivity activity;

    public SelectionConsumer(UserPickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(UserProfile user) {
        activity.finish();
    }
}
