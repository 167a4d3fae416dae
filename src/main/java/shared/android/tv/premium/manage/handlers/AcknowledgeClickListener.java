/*
 * Adds nothing to RestoreClickListener, so a click runs purchaseViewModel.restore() just as the
 * restore button does.
 */
package shared.android.tv.premium.manage.handlers;

import allaRa.android.tv.ui.activities.premium.ManagePremiumActivity;

/** Acknowledges the paid purchases: like restore, it looks for them in the store's billing. */
public class AcknowledgeClickListener extends RestoreClickListener {
    public AcknowledgeClickListener(ManagePremiumActivity activity) {
        super(activity);
    }
}
