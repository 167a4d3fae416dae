/*
 * A ResultClickListener fixed to VideoAction.Share: a click dismisses the options and reports
 * Share.
 */
package app.android.tv.ui.fragments;

import allaRa.android.tv.ui.fragments.VideoOptionsFragment;
import shared.core.models.actions.VideoAction;

public class ShareClickListener extends ResultClickListener {
	public ShareClickListener(VideoOptionsFragment fragment) {
		super(fragment, VideoAction.Share);
	}
}
