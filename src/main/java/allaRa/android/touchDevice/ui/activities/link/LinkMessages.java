/*
 * Declares the callback for showing a short or long toast message.
 */
package allaRa.android.touchDevice.ui.activities.link;

public class LinkMessages {
	public interface Listener {
		void showToast(boolean longer, String message);
	}
}
