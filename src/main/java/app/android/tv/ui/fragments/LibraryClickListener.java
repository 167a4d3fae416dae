/*
 * A ResultClickListener fixed to VideoAction.Library: a click dismisses the options and reports
 * Library.
 */
package app.android.tv.ui.fragments;

import allaRa.android.tv.ui.fragments.VideoOptionsFragment;
import shared.core.models.actions.VideoAction;

public class LibraryClickListener extends ResultClickListener {
	public LibraryClickListener(VideoOptionsFragment fragment) {
		super(fragment, VideoAction.Library);
	}
}
