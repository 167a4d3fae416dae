/*
 * A ResultClickListener fixed to VideoAction.Copy: a click dismisses the options and reports Copy.
 */
package app.android.tv.ui.fragments;

import allaRa.android.tv.ui.fragments.VideoOptionsFragment;
import shared.core.models.actions.VideoAction;

public class CopyClickListener extends ResultClickListener {
	public CopyClickListener(VideoOptionsFragment fragment) {
		super(fragment, VideoAction.Copy);
	}
}
