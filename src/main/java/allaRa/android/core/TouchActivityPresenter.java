/*
 * Presenter whose subtitle request code comes from its own Options.
 */
package allaRa.android.core;

import android.app.Activity;

public class TouchActivityPresenter extends ActivityPresenter {
	public static class Options {
		public int requestCode;
	}

	public final int subtitleRequestCode;

	public TouchActivityPresenter(Activity activity, Options options) {
		super(activity);
		// Kept in its own field; the inherited options.subtitleRequestCode stays at its default.
		subtitleRequestCode = options.requestCode;
	}
}
