/*
 * Each string shows in its own long toast on the premium screen; NoticeObserver reuses this
 * unchanged, so errors and notices look the same.
 */
package shared.android.tv.premium.manage.handlers;

import android.widget.Toast;

import allaRa.android.tv.ui.activities.premium.ManagePremiumActivity;
import io.reactivex.functions.Consumer;

/** Shows an error, such as the licence server's refusal, in a toast. */
public class ErrorObserver implements Consumer<String> {
    public final ManagePremiumActivity activity;

    public ErrorObserver(ManagePremiumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(String value) {
        Toast.makeText(activity, value, Toast.LENGTH_LONG).show();
    }
}
