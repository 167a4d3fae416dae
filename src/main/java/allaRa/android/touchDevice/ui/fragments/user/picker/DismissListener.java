/*
 * Dismisses the picker fragment directly on a tap, without going through the picker presenter as
 * Manage and profile taps do.
 */
package allaRa.android.touchDevice.ui.fragments.user.picker;

import android.view.View;

/** Close dismisses the picker. */
public class DismissListener implements View.OnClickListener {
    private final UserPickerFragment fragment;

    public DismissListener(UserPickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.dismiss();
    }
}
