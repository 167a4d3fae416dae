/*
 * Handles an accepted access code by closing the entry fragment and opening the user manager
 * through the host activity's router; the code value itself is not read.
 */
package allaRa.android.touchDevice.ui.fragments.user.admin;

import allaRa.android.core.RouterOwner;
import allaRa.core.user.AccessCode;
import io.reactivex.functions.Consumer;

/** An accepted code closes the entry and opens the profile manager it guards. */
public class AdminCodeResultConsumer implements Consumer<AccessCode> {
    private final AdminCodePassEntryFragment fragment;

    public AdminCodeResultConsumer(AdminCodePassEntryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(AccessCode code) {
        // The host is read before dismissal and must implement RouterOwner, or the cast throws.
        RouterOwner host = (RouterOwner) fragment.requireActivity();
        fragment.dismiss();
        host.getRouter().openUserManager();
    }
}
