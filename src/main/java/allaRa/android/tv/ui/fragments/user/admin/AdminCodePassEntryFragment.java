/*
 * Shows the admin password dialog and passes what the user types to an AdminPassPresenter.
 * onCreate creates the binder, an interactor whose router comes from the host activity, and the
 * presenter, then binds them and posts an AdminPassEntryTask. submitPassword feeds the entered
 * text into the interactor's password stream.
 */
package allaRa.android.tv.ui.fragments.user.admin;

import android.os.Bundle;

import app.android.core.RouterProvider;
import app.android.core.ui.lifecycle.LifecycleBinder;
import app.android.tv.ui.fragments.user.admin.AdminPassEntryTask;
import allaRa.core.Router;
import allaRa.core.presentation.Events;
import app.common.presentation.user.admin.AdminPassInteractor;
import app.common.presentation.user.admin.AdminPassPresenter;
import misc.ui.helpers.UiHelpers;
import com.syncler.databinding.AdminPassBinding;

import allaRa.android.core.ui.widgets.dialogs.DialogFragment;

public class AdminCodePassEntryFragment extends DialogFragment<AdminPassBinding> {
    public LifecycleBinder sessionManager;

    public AdminPassInteractor passwordInteractor;
    public AdminPassPresenter passwordPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        sessionManager = new LifecycleBinder();

        passwordInteractor = new AdminPassInteractor() {
            @Override
            public Router getRouter() {
                // The host activity must implement RouterProvider, or this cast throws
                // ClassCastException when a router is requested.
                return ((RouterProvider) AdminCodePassEntryFragment.this.getActivity()).getRouter();
            }
        };

        passwordPresenter = new AdminPassPresenter(sessionManager.core, passwordInteractor);
        sessionManager.bind(this, passwordPresenter);

        sessionManager.taskManager.post(new AdminPassEntryTask(this));
    }

    @Override
    public Config createConfig() {
        Config config = UiHelpers.newDialogBuilder(false).config;
        config.layoutRes = 2131624046;
        return config;
    }

    public static void submitPassword(AdminCodePassEntryFragment fragment) {
        // Needs a created view binding. The current text of passwordInput is wrapped in an event,
        // so an empty field sends an empty string.
        fragment.passwordInteractor.password.onNext(Events.of(fragment.binding.passwordInput.getText().toString()));
    }
}
