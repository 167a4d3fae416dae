/*
 * Declares no methods of its own and only keeps the premium screen in a public final field.
 */
package shared.android.tv.premium.manage.handlers;

import allaRa.android.tv.ui.activities.premium.EnterPremiumCodeFragment;
import allaRa.android.tv.ui.activities.premium.ManagePremiumActivity;

/** The code dialog's way back to the premium screen. */
public class PremiumCodeListener implements EnterPremiumCodeFragment.CodeListener {
    public final ManagePremiumActivity activity;

    public PremiumCodeListener(ManagePremiumActivity activity) {
        this.activity = activity;
    }
}
