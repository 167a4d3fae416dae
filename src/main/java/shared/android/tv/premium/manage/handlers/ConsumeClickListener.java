/*
 * Inherits RestoreClickListener unchanged, so its click also calls purchaseViewModel.restore() and
 * nothing else.
 */
package shared.android.tv.premium.manage.handlers;

import allaRa.android.tv.ui.activities.premium.ManagePremiumActivity;

/** Consumes the paid purchases: like restore, it looks for them in the store's billing. */
public class ConsumeClickListener extends RestoreClickListener {
    public ConsumeClickListener(ManagePremiumActivity activity) {
        super(activity);
    }
}
