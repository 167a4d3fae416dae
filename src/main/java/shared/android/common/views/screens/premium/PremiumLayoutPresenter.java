/*
 * Passes the manage-premium screen's binding straight to PremiumHeader and adds nothing, so both
 * classes behave alike.
 */
package shared.android.common.views.screens.premium;

import com.syncler.databinding.ActivityManagePremiumBinding;

import allaRa.android.core.ui.views.premium.PremiumHeader;

/** Another name for {@link PremiumHeader}. */
public class PremiumLayoutPresenter extends PremiumHeader {
    public PremiumLayoutPresenter(ActivityManagePremiumBinding binding) {
        super(binding);
    }
}
