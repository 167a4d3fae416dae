package allaRa.android.tv.ui.activities.debrid;

import app.tv.databinding.DialogUnlockLinkBinding;

import common.ui.helpers.ViewHelpers;

import allaRa.android.core.ui.widgets.dialogs.DialogFragment;

/**
 * Dialog holding the link to unlock. DebridBrowserActivity fills in and wires its views each time
 * it is shown.
 */
public class UnlockLinkFragment extends DialogFragment<DialogUnlockLinkBinding> {

	@Override
	public DialogFragment.Config createConfig() {
		DialogFragment.Config config = ViewHelpers.dialogConfig(false).config;
		config.layoutId = 2131624075;
		return config;
	}
}
