/*
 * Exposes the presenter's state as outputs and builds the presenter from the app state and the
 * picker's router provider.
 */
package allaRa.core.viewmodels.user.picker;

import allaRa.core.presenter.user.picker.UserPickerPresenter;
import media.android.common.AndroidAppState;

/** The profile picker's logic under the name the TV picker uses. */
public class UserPickerViewModel extends UserPickerPresenter {
    public final State outputs = state;

    public UserPickerViewModel(AndroidAppState core, UserPickerInputs inputs) {
        super(core, inputs);
    }
}
