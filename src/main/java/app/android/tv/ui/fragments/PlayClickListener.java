/*
 * A ResultClickListener fixed to VideoAction.Play: a click dismisses the options and reports Play.
 */
package app.android.tv.ui.fragments;

import allaRa.android.tv.ui.fragments.VideoOptionsFragment;
import shared.core.models.actions.VideoAction;

public class PlayClickListener extends ResultClickListener {
	public PlayClickListener(VideoOptionsFragment fragment) {
		super(fragment, VideoAction.Play);
	}
}
