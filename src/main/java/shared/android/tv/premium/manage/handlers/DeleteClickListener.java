/*
 * A click only calls signOut on the activity's purchase view model; nothing is confirmed or shown
 * here first.
 */
package shared.android.tv.premium.manage.handlers;

import android.view.View;

import allaRa.android.tv.ui.activities.premium.ManagePremiumActivity;

/** Forgets the premium account and code. */
public class DeleteClickListener implements View.OnClickListener {
    public final ManagePremiumActivity activity;

    public DeleteClickListener(ManagePremiumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.purchaseViewModel.signOut();
    }
}
