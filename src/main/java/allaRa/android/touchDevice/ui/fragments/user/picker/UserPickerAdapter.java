/*
 * The shared profile adapter, taking only the picker's item listener so taps reach the picker
 * presenter.
 */
package allaRa.android.touchDevice.ui.fragments.user.picker;

import app.android.touch.ui.adapters.ProfileAdapter;

/** The picker's profiles. */
public class UserPickerAdapter extends ProfileAdapter {

    public UserPickerAdapter(PickerItemListener listener) {
        super(listener);
    }
}
