package allaRa.core.viewmodels.user.picker;

import allaRa.core.presenter.user.picker.UserPickerRouterProvider;

/** The profile picker's router provider under the name the TV picker uses. */
public interface UserPickerInputs extends UserPickerRouterProvider {
}
