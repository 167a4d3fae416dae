/*
 * Holds the callback contract for showing a short or long message string.
 */
package media.client.tv.ui.screens.link;

public class LinkMenu {
	public interface Listener {
		void showMessage(boolean isLong, String message);
	}
}
