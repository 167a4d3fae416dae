/*
 * For each account status, binds it to the premium header first and then replaces the feature list
 * with the status's features, passing null as the second argument.
 */
package shared.android.tv.premium.manage.handlers;

import allaRa.data.account.model.AccountStatus;

import allaRa.android.tv.ui.activities.premium.ManagePremiumActivity;
import io.reactivex.functions.Consumer;

/** Shows the premium state and the features premium gives. */
public class PremiumStateObserver implements Consumer<AccountStatus> {
    public final ManagePremiumActivity activity;

    public PremiumStateObserver(ManagePremiumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(AccountStatus value) {
        activity.premiumPresenter.bind(value);
        activity.featureCoordinator.setItems(value.features, null);
    }
}
