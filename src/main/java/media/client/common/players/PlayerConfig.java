/*
 * Player configuration holder whose load method has an empty body.
 */
package media.client.common.players;

public class PlayerConfig {
	public void load() {
	}
}
