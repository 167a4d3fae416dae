/*
 * The click handler shared by the video option buttons. Each instance holds one action, closes the
 * options fragment and reports that action wrapped in a StreamResult.
 */
package app.android.tv.ui.fragments;

import android.view.View;

import allaRa.android.tv.ui.fragments.VideoOptionsFragment;
import app.core.models.StreamResult;
import shared.core.models.actions.VideoAction;

public class ResultClickListener implements View.OnClickListener {
	private final VideoOptionsFragment fragment;
	private final VideoAction action;

	/**
	 * The constructor is package-private, so only the subclasses in this package create instances.
	 */
	ResultClickListener(VideoOptionsFragment fragment, VideoAction action) {
		this.fragment = fragment;
		this.action = action;
	}

	@Override
	public void onClick(View view) {
		// Dismissal comes before the report, and with no listener set a click only closes the
		// fragment.
		fragment.dismiss();
		if (fragment.listener != null) {
			fragment.listener.onResult(new StreamResult(action));
		}
	}
}
