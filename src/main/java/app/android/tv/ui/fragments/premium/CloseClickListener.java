/*
 * Dismisses the premium pop-up fragment given at construction whenever the view it is attached to
 * is clicked.
 */
package app.android.tv.ui.fragments.premium;

import android.view.View;

import allaRa.android.tv.ui.fragments.premium.PremiumPopUpFragment;

/** Closes the pop-up. */
public class CloseClickListener implements View.OnClickListener {
    public final PremiumPopUpFragment fragment;

    public CloseClickListener(PremiumPopUpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.dismiss();
    }
}
