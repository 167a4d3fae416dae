/*
 * Shows the activity's code dialog fragment under the tag code with whatever code it already
 * holds; LoadCodeClickListener is the variant that fills in the screen's code first.
 */
package shared.android.tv.premium.manage.handlers;

import android.view.View;

import allaRa.android.tv.ui.activities.premium.ManagePremiumActivity;

/** Opens the code dialog. */
public class EnterCodeClickListener implements View.OnClickListener {
    public final ManagePremiumActivity activity;

    public EnterCodeClickListener(ManagePremiumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.codeFragment.show(activity.getSupportFragmentManager(), "code");
    }
}
