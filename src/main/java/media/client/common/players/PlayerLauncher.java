/*
 * Holds the PlayerConfig it was built with in a public final field.
 */
package media.client.common.players;

public class PlayerLauncher {
	public final PlayerConfig config;

	public PlayerLauncher(PlayerConfig config) {
		this.config = config;
	}
}
