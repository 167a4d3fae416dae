/*
 * Inherits the subscribe click handling unchanged, so a trial click also opens the premium
 * activity and closes the pop-up.
 */
package app.android.tv.ui.fragments.premium;

import allaRa.android.tv.ui.fragments.premium.PremiumPopUpFragment;

/** A trial is bought as a plan: opens the premium screen. */
public class TrialClickListener extends SubscribeClickListener {
    public TrialClickListener(PremiumPopUpFragment fragment) {
        super(fragment);
    }
}
