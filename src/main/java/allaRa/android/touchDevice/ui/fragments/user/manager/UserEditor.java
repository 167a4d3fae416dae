/*
 * Builds and shows an alert dialog over the manager fragment for one profile, using an inflated
 * form. A null profile means adding: the fields stay empty and no Delete button appears. Save
 * copies the form into a profile for the presenter's save, and Delete passes the original to the
 * presenter's delete.
 */
package allaRa.android.touchDevice.ui.fragments.user.manager;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.syncler.R;

import allaRa.core.model.user.UserProfile;
import allaRa.core.user.AccessCodes;

/** The editor of one profile: name, child and admin flags, lock code; Delete for a stored one. */
class UserEditor {

    static AlertDialog show(UserManagerFragment fragment, UserProfile profile) {
        View form = LayoutInflater.from(fragment.requireContext()).inflate(R.layout.dialog_user_editor, null);
        EditText name = form.findViewById(R.id.nameInput);
        CheckBox child = form.findViewById(R.id.childCheck);
        CheckBox admin = form.findViewById(R.id.adminCheck);
        EditText lockCode = form.findViewById(R.id.lockCodeInput);
        if (profile != null) {
            name.setText(profile.userName);
            // A null flag counts as unchecked.
            child.setChecked(Boolean.TRUE.equals(profile.isChild));
            admin.setChecked(Boolean.TRUE.equals(profile.isAdmin));
            // A missing lock code shows as an empty field.
            lockCode.setText(profile.lockCode == null ? "" : String.valueOf(profile.lockCode));
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.requireContext())
                .setTitle(profile == null ? R.string.user_add : R.string.user_edit)
                .setView(form)
                .setNegativeButton(R.string.common_cancel, null)
                .setPositiveButton(R.string.common_save, (dialog, which) -> {
                    // Changes go into a copy or a fresh profile, so the profile passed in is left
                    // unchanged if the dialog is cancelled.
                    UserProfile changed = profile == null ? new UserProfile(null, null) : new UserProfile(profile);
                    changed.userName = name.getText().toString().trim();
                    changed.isChild = child.isChecked();
                    changed.isAdmin = admin.isChecked();
                    // The typed text is parsed by AccessCodes.fromText, and only its value is
                    // stored on the profile.
                    changed.lockCode = AccessCodes.fromText(lockCode.getText().toString()).value;
                    fragment.presenter.save(changed);
                });
        if (profile != null) {
            builder.setNeutralButton(R.string.common_delete, (dialog, which) -> fragment.presenter.delete(profile));
        }
        return builder.show();
    }
}
