/*
 * Declares the unlock-link dialog the same way: the shared dialog config plus its own layout, with
 * views filled and wired by the browser activity.
 */
package allaRa.android.tv.ui.activities.debrid;

import com.syncler.databinding.DialogUnlockLinkBinding;

import common.ui.helpers.ViewHelpers;

import allaRa.android.core.ui.widgets.dialogs.DialogFragment;

public class UnlockLinkFragment extends DialogFragment<DialogUnlockLinkBinding> {

	@Override
	public DialogFragment.Config createConfig() {
		DialogFragment.Config config = ViewHelpers.dialogConfig(false).config;
		config.layoutRes = 2131624075;
		return config;
	}
}
