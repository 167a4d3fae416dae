/*
 * Wires the TV admin code entry once its views exist. The password field's editor action submits
 * the code, and two presenter outputs are observed on the main thread: the state stream for a
 * refusal and the result stream for success. Both subscriptions go into the session manager's
 * disposables. The presenter is started only after they are in place.
 */
package app.android.tv.ui.fragments.user.admin;

import android.view.inputmethod.EditorInfo;

import com.syncler.R;

import allaRa.android.tv.ui.fragments.user.admin.AdminCodePassEntryFragment;
import allaRa.core.Router;
import allaRa.core.user.flows.admin.AdminCodeFlow;
import app.core.TaskQueue;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.functions.Functions;

/**
 * Runs once the TV admin code entry's view exists: the keyboard's Done submits the typed code, a
 * refused code shows the error, an accepted one closes the entry and opens the profile editor.
 */
public class AdminPassEntryTask implements TaskQueue.Task {
    private final AdminCodePassEntryFragment fragment;

    public AdminPassEntryTask(AdminCodePassEntryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void execute() {
        fragment.binding.passwordInput.setOnEditorActionListener((view, actionId, event) -> {
            // Other actions return false, so the keyboard's own handling still applies to them.
            if (actionId != EditorInfo.IME_ACTION_DONE) {
                return false;
            }
            AdminCodePassEntryFragment.submitPassword(fragment);
            return true;
        });
        fragment.sessionManager.disposables.add(fragment.passwordPresenter.output.state
                .observeOn(AndroidSchedulers.mainThread()).subscribe(state -> {
                    if (state == AdminCodeFlow.State.REFUSED) {
                        fragment.binding.passwordInput.setError(fragment.getString(R.string.admin_code_wrong));
                    }
                }, Functions.ON_ERROR_MISSING));
        fragment.sessionManager.disposables.add(fragment.passwordPresenter.output.result
                .observeOn(AndroidSchedulers.mainThread()).subscribe(code -> {
                    // The router is read while the fragment is still showing; only then does the
                    // entry close and the user manager open.
                    Router router = fragment.passwordInteractor.getRouter();
                    fragment.dismiss();
                    router.openUserManager();
                }, Functions.ON_ERROR_MISSING));
        // Started after subscribing, so any emissions the start triggers reach the handlers above.
        fragment.passwordPresenter.start();
    }
}
