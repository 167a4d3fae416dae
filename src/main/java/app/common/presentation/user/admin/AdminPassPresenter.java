/*
 * Presents the admin code flow under the TV entry's presenter name, handing the app state and its
 * host straight to AdminCodeFlow.
 */
package app.common.presentation.user.admin;

import allaRa.core.user.flows.admin.AdminCodeFlow;
import media.android.common.AndroidAppState;

/** The admin code flow under the name the TV admin code entry uses. */
public class AdminPassPresenter extends AdminCodeFlow {

    public AdminPassPresenter(AndroidAppState core, AdminPassInteractor interactor) {
        super(core, interactor);
    }
}
