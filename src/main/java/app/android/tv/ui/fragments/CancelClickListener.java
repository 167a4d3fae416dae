/*
 * A ResultClickListener fixed to VideoAction.Cancel: a click dismisses the options and reports
 * Cancel.
 */
package app.android.tv.ui.fragments;

import allaRa.android.tv.ui.fragments.VideoOptionsFragment;
import shared.core.models.actions.VideoAction;

public class CancelClickListener extends ResultClickListener {
	public CancelClickListener(VideoOptionsFragment fragment) {
		super(fragment, VideoAction.Cancel);
	}
}
