/*
 * Declares the add-magnet dialog, a DialogFragment with no logic of its own. It takes the shared
 * dialog config, sets its own layout, and the browser activity fills its views.
 */
package allaRa.android.tv.ui.activities.debrid;

import com.syncler.databinding.DialogAddMagnetBinding;

import common.ui.helpers.ViewHelpers;

import allaRa.android.core.ui.widgets.dialogs.DialogFragment;

public class AddMagnetFragment extends DialogFragment<DialogAddMagnetBinding> {

	@Override
	public DialogFragment.Config createConfig() {
		DialogFragment.Config config = ViewHelpers.dialogConfig(false).config;
		config.layoutRes = 2131624059;
		return config;
	}
}
