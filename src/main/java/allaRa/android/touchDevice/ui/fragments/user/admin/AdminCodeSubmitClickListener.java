/*
 * Forwards a Submit tap to the fragment's static submitCode with the fragment given at
 * construction; the tapped view is ignored.
 */
package allaRa.android.touchDevice.ui.fragments.user.admin;

import android.view.View;

/** Submit passes the typed code on. */
public class AdminCodeSubmitClickListener implements View.OnClickListener {
    private final AdminCodePassEntryFragment fragment;

    public AdminCodeSubmitClickListener(AdminCodePassEntryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        AdminCodePassEntryFragment.submitCode(fragment);
    }
}
