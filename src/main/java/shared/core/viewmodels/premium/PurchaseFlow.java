package shared.core.viewmodels.premium;

import allaRa.core.presentation.premium.PremiumView;

/** Another name for {@link PremiumView}. */
public abstract class PurchaseFlow extends PremiumView {
}
