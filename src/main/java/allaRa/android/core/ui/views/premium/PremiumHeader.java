/*
 * Drives the premium screen's header from an AccountStatus. The premium flag sets the status text
 * and shows or hides the premium-only buttons, and showLoading toggles the progress bar
 * separately.
 */
package allaRa.android.core.ui.views.premium;

import android.view.View;

import com.syncler.R;
import com.syncler.databinding.ActivityManagePremiumBinding;

import allaRa.data.account.model.AccountStatus;

/** The premium screen's header: the premium state, the buttons only premium has, and the progress. */
public class PremiumHeader {
    public final ActivityManagePremiumBinding binding;

    public PremiumHeader(ActivityManagePremiumBinding binding) {
        this.binding = binding;
    }

    public void bind(AccountStatus status) {
        // The one premium flag sets both the text and every button's visibility.
        binding.statusText.setText(status.premium ? R.string.premium_active : R.string.premium_inactive);
        View[] premiumOnly = {binding.signOutButton, binding.renewButton, binding.devicesButton,
                binding.loadCodeButton, binding.acknowledgeButton, binding.consumeButton};
        for (View button : premiumOnly) {
            // A binding field is null when the inflated layout has no such view, so those buttons
            // are skipped.
            if (button != null) {
                button.setVisibility(status.premium ? View.VISIBLE : View.GONE);
            }
        }
    }

    public void showLoading(boolean loading) {
        binding.progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
    }
}
