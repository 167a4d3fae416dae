/*
 * Reacts to each state the admin code flow emits by updating the entry fragment's binding. Submit
 * is enabled in every state except CHECKING.
 */
package allaRa.android.touchDevice.ui.fragments.user.admin;

import com.syncler.R;

import allaRa.core.user.flows.admin.AdminCodeFlow;
import io.reactivex.functions.Consumer;

/** A refused code shows the error; Submit waits while a code is checked. */
public class AdminCodeStateConsumer implements Consumer<AdminCodeFlow.State> {
    private final AdminCodePassEntryFragment fragment;

    public AdminCodeStateConsumer(AdminCodePassEntryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(AdminCodeFlow.State state) {
        fragment.binding.submitButton.setEnabled(state != AdminCodeFlow.State.CHECKING);
        if (state == AdminCodeFlow.State.REFUSED) {
            // Only REFUSED sets an error here. Clearing it is left to AdminCodeTextWatcher on the
            // next edit.
            fragment.binding.codeInput.setError(fragment.getString(R.string.admin_code_wrong));
        }
    }
}
