/*
 * Forwards each boolean unchanged to the premium header's showLoading, once per emission.
 */
package shared.android.tv.premium.manage.handlers;

import allaRa.android.tv.ui.activities.premium.ManagePremiumActivity;
import io.reactivex.functions.Consumer;

/** Shows the progress while the licence server is asked. */
public class ProgressObserver implements Consumer<Boolean> {
    public final ManagePremiumActivity activity;

    public ProgressObserver(ManagePremiumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Boolean value) {
        activity.premiumPresenter.showLoading(value);
    }
}
