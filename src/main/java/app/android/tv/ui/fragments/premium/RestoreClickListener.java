/*
 * Reuses the subscribe behaviour unchanged, so a restore click starts the premium activity and
 * dismisses the pop-up.
 */
package app.android.tv.ui.fragments.premium;

import allaRa.android.tv.ui.fragments.premium.PremiumPopUpFragment;

/** Purchases are restored on the premium screen: opens it. */
public class RestoreClickListener extends SubscribeClickListener {
    public RestoreClickListener(PremiumPopUpFragment fragment) {
        super(fragment);
    }
}
