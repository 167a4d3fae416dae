/*
 * Holds a fixed reference to one PlayerEngine.
 */
package allaRa.android.core.engine;

public class PlayerEngineHandle {
	public final PlayerEngine engine;

	public PlayerEngineHandle(PlayerEngine engine) {
		this.engine = engine;
	}
}
