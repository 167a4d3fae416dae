/*
 * Puts a label into a text view; a null view throws.
 */
package shared.android.common.views.formatting;

import android.widget.TextView;

public class LabelBinder {
	public static void bind(String label, TextView view) {
		view.setText(label);
	}
}
