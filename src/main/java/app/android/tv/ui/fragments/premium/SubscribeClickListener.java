/*
 * Turns a click in the premium pop-up into a start of the premium management activity, followed by
 * closing the pop-up.
 */
package app.android.tv.ui.fragments.premium;

import android.content.Intent;
import android.view.View;

import allaRa.android.tv.ui.activities.premium.ManagePremiumActivity;
import allaRa.android.tv.ui.fragments.premium.PremiumPopUpFragment;

/** Opens the premium screen, where the store's plans are bought, and closes the pop-up. */
public class SubscribeClickListener implements View.OnClickListener {
    public final PremiumPopUpFragment fragment;

    public SubscribeClickListener(PremiumPopUpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The activity starts before the pop-up is dismissed, while the fragment is still
        // attached; getContext returns null once it is detached.
        fragment.startActivity(new Intent(fragment.getContext(), ManagePremiumActivity.class));
        fragment.dismiss();
    }
}
