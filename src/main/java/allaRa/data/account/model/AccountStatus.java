/*
 * Holds whether the account is premium and its list of premium features, both fixed at
 * construction, with the list stored as given.
 */
package allaRa.data.account.model;

import java.util.List;

import app.domain.model.premium.features.PremiumFeature;

/** Whether the user has premium, and the features premium gives (from the backend's config). */
public class AccountStatus {
    public final boolean premium;
    public final List<PremiumFeature> features;

    public AccountStatus(boolean premium, List<PremiumFeature> features) {
        this.premium = premium;
        this.features = features;
    }
}
