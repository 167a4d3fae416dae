/*
 * Shows a refused save as a short toast. The emitted value is an Android string resource id, which
 * is why it is an Integer rather than text.
 */
package allaRa.android.tv.ui.activities.user.manager;

import android.widget.Toast;

import io.reactivex.functions.Consumer;

/** A refused save (a name already taken) shows its message. */
public class ErrorConsumer implements Consumer<Integer> {
    private final ManageUserActivity activity;

    public ErrorConsumer(ManageUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Integer message) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }
}
