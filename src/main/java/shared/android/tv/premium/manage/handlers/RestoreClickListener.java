/*
 * A click calls purchaseViewModel.restore(); the acknowledge and consume listeners extend this
 * class without overriding it, so they make the same call.
 */
package shared.android.tv.premium.manage.handlers;

import android.view.View;

import allaRa.android.tv.ui.activities.premium.ManagePremiumActivity;

/** Looks for paid purchases to restore. */
public class RestoreClickListener implements View.OnClickListener {
    public final ManagePremiumActivity activity;

    public RestoreClickListener(ManagePremiumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.purchaseViewModel.restore();
    }
}
