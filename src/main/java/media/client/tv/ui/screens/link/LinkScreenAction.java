/*
 * Base for link screen controls that sends both clicks and checked changes into one run method,
 * which subclasses override.
 */
package media.client.tv.ui.screens.link;

import android.view.View;
import android.widget.CompoundButton;

import allaRa.android.tv.ui.fragments.link.LinkFragment;

abstract class LinkScreenAction implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
	final LinkFragment fragment;

	LinkScreenAction(LinkFragment fragment) {
		this.fragment = fragment;
	}

	void run(boolean checked) {
	}

	@Override
	public void onClick(View view) {
		// A click carries no state, so it is treated as checked true.
		run(true);
	}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean checked) {
		run(checked);
	}
}
