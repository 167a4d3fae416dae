/*
 * Shows the badge string as the text view's text and changes nothing else.
 */
package app.android.core.ui.badges;

import android.widget.TextView;

public class BadgeStyler {
	public static void apply(String badge, TextView view) {
		view.setText(badge);
	}
}
