/*
 * Copies the screen's premium code into the code dialog fragment and then shows it under the tag
 * code.
 */
package shared.android.tv.premium.manage.handlers;

import android.view.View;

import allaRa.android.tv.ui.activities.premium.ManagePremiumActivity;

/** Opens the code dialog on the code the screen holds. */
public class LoadCodeClickListener implements View.OnClickListener {
    public final ManagePremiumActivity activity;

    public LoadCodeClickListener(ManagePremiumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Set before show, so the dialog already holds the code when it opens.
        activity.codeFragment.premiumCode = activity.premiumCode;
        activity.codeFragment.show(activity.getSupportFragmentManager(), "code");
    }
}
