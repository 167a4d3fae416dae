/*
 * TV environment for the link screen, built on the fragment's activity. It carries the caller's
 * request code as the subtitle request code.
 */
package media.client.tv.ui.screens.link;

import android.content.Context;

import allaRa.android.tv.ui.fragments.link.LinkFragment;
import media.client.common.requests.RequestOptions;
import media.client.tv.TvEnvironment;

public class LinkEnvironment extends TvEnvironment {
	public LinkEnvironment(LinkFragment fragment, Context context, RequestOptions options) {
		super(fragment.requireActivity());
		this.options.subtitleRequestCode = options.requestCode;
	}
}
