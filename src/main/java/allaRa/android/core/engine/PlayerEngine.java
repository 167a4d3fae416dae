/*
 * Engine object the app holds a single instance of; reset takes no action.
 */
package allaRa.android.core.engine;

public class PlayerEngine {
	public void reset() {
	}
}
