/*
 * Only passes the app state and the purchase flow to PremiumPresenter's constructor and adds no
 * behaviour of its own.
 */
package shared.core.viewmodels.premium;

import allaRa.core.presentation.premium.PremiumPresenter;
import media.android.common.AndroidAppState;

/** Another name for {@link PremiumPresenter}. */
public class PurchaseViewModel extends PremiumPresenter {
    public PurchaseViewModel(AndroidAppState core, PurchaseFlow flow) {
        super(core, flow);
    }
}
