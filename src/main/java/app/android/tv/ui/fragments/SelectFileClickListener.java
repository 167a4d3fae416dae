/*
 * A ResultClickListener fixed to VideoAction.SelectFile: a click dismisses the options and reports
 * SelectFile.
 */
package app.android.tv.ui.fragments;

import allaRa.android.tv.ui.fragments.VideoOptionsFragment;
import shared.core.models.actions.VideoAction;

public class SelectFileClickListener extends ResultClickListener {
	public SelectFileClickListener(VideoOptionsFragment fragment) {
		super(fragment, VideoAction.SelectFile);
	}
}
