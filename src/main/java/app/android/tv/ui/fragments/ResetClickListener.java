/*
 * A ResultClickListener fixed to VideoAction.Reset: a click dismisses the options and reports
 * Reset.
 */
package app.android.tv.ui.fragments;

import allaRa.android.tv.ui.fragments.VideoOptionsFragment;
import shared.core.models.actions.VideoAction;

public class ResetClickListener extends ResultClickListener {
	public ResetClickListener(VideoOptionsFragment fragment) {
		super(fragment, VideoAction.Reset);
	}
}
